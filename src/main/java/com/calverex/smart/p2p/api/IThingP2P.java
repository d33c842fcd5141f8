package com.calverex.smart.p2p.api;

/**
 * The camera P2P SDK.
 */
public interface IThingP2P {

    /**
     * level and json go to the log upload as given.
     */
    void uploadLog(int level, String json);
}
