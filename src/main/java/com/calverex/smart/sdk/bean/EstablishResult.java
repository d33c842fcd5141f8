/*
 * Built through its four-argument constructor, and its fields stay public and mutable afterwards.
 * Nothing rejects null, so the Wi-Fi list or the Thread result may be absent.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;

/**
 * What a PASE session found out about the device: its network type and the networks it sees.
 */
public class EstablishResult {
    public MatterDeviceTypeEnum typeEnum;
    public long nodeId;
    public List<WiFiScanResult> wiFiScanResultList;
    public ThreadNetworkScanResult threadNetworkScanResult;

    public EstablishResult(MatterDeviceTypeEnum typeEnum, long nodeId, List<WiFiScanResult> wiFiScanResultList,
                           ThreadNetworkScanResult threadNetworkScanResult) {
        this.typeEnum = typeEnum;
        this.nodeId = nodeId;
        this.wiFiScanResultList = wiFiScanResultList;
        this.threadNetworkScanResult = threadNetworkScanResult;
    }

    @Override
    public String toString() {
        // The Thread part prints through ThreadNetworkScanResult.toString, which shows only gwId,
        // so the dataset never reaches the log.
        return "EstablishResult{typeEnum=" + typeEnum + ", nodeId=" + nodeId + ", wiFiScanResultList=" + wiFiScanResultList
                + ", threadNetworkScanResult=" + threadNetworkScanResult + "}";
    }
}
