package com.calverex.smart.sdk.api;

/**
 * The Matter device plugin.
 */
public interface IThingMatterDevicePlugin {
    /**
     * Told when the fabric's device controller is initialized.
     */
    interface DeviceControllerInitCallback {
        /**
         * Declares the single callback fired once the controller is ready.
         */
        void onInitialized();
    }
}
