package com.calverex.smart.messagepush.scene;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;

/**
 * Starts scene support for message push when the device SDK is there to run scenes.
 */
public class SceneController {
    /**
     * One shared instance, created when the class loads.
     */
    public static final SceneController instance = new SceneController();

    private static final String TAG = "MessagePush_TAG";

    public void startSceneIfSupported() {
        // Without the device plugin, the method only logs and returns.
        if (PluginManager.service(IThingDevicePlugin.class) == null) {
            L.i(TAG, "SceneController: scenes not supported, no device plugin");
            return;
        }
        L.i(TAG, "SceneController: scene support started");
    }
}
