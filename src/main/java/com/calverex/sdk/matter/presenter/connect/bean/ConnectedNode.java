/*
 * Plain holder pairing a node's fabric id, node id and device pointer with its operational device
 * name and device id. All fields are public and mutable.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

public class ConnectedNode {
    public long fabricId;
    public long nodeId;
    public long devicePointer;
    public String operationalDeviceName;
    public String devId;

    public ConnectedNode(long fabricId, long nodeId, long devicePointer, String operationalDeviceName, String devId) {
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.devicePointer = devicePointer;
        this.operationalDeviceName = operationalDeviceName;
        this.devId = devId;
    }

    @Override
    public String toString() {
        // Prints all five fields, with quotes around the two strings, for logging.
        return "ConnectedNode{" +
                "fabricId=" + fabricId +
                ", nodeId=" + nodeId +
                ", devicePointer=" + devicePointer +
                ", operationalDeviceName='" + operationalDeviceName + '\'' +
                ", devId='" + devId + '\'' +
                '}';
    }
}
