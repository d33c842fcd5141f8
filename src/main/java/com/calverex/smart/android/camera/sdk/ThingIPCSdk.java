package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.p2p.api.IThingP2P;

/**
 * Entry of the camera SDK. The P2P SDK is native and optional: getP2P is null until one is set.
 */
public class ThingIPCSdk {
    /**
     * Volatile, so a P2P set on one thread is seen by getP2P on every other.
     */
    private static volatile IThingP2P p2p;

    public static IThingP2P getP2P() {
        return p2p;
    }

    public static void setP2P(IThingP2P thingP2P) {
        p2p = thingP2P;
    }
}
