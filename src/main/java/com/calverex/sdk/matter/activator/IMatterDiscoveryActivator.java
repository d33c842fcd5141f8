/*
 * Declares how discovery runs: start with a listener for finds and errors, stop, read the devices
 * found, and tear down.
 */
package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

import java.util.List;

/**
 * Finds commissionable Matter devices around.
 */
public interface IMatterDiscoveryActivator {
    void startDiscovery(IDynamicDiscoveryListener listener);

    void stopDiscovery();

    List<ThingMatterDiscovery> getDiscoveryList();

    void onDestroy();
}
