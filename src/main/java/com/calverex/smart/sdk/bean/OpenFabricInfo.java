package com.calverex.smart.sdk.bean;

/**
 * The fabric a home was started on.
 */
public class OpenFabricInfo {
    /**
     * The home id this fabric was opened for, as passed to initFabric.
     */
    public long gid;
    public long fabricId;
    public long nodeId;
}
