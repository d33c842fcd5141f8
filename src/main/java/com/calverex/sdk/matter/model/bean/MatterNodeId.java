/*
 * Holds a node id together with its array of cats.
 */
package com.calverex.sdk.matter.model.bean;

public class MatterNodeId {
    public long nodeId;
    //cat id
    public long[] cats;
}
