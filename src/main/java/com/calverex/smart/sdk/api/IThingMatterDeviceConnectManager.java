/*
 * Status queries and disconnect take an operational device name, and listeners are added or
 * registered and unregistered in pairs.
 */
package com.calverex.smart.sdk.api;

/**
 * Online state and connections of operational Matter devices.
 */
public interface IThingMatterDeviceConnectManager {
    boolean isOnline(String operationalDeviceName);

    boolean isDiscovered(String operationalDeviceName);

    void addOperationalDeviceDiscoveryListener(IOperationalDeviceDiscoveryListener listener);

    void registerMatterOnlineListener(MatterOnlineListener matterOnlineListener);

    void unregisterMatterOnlineListener(MatterOnlineListener matterOnlineListener);

    /**
     * connect is keyed by devId while disconnect takes the operational device name, so callers
     * need both identifiers for one device.
     */
    void connect(String devId, IMatterConnectedCallback callback);

    void disconnect(String operationalDeviceName);
}
