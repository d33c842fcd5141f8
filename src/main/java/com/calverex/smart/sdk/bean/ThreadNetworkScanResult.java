package com.calverex.smart.sdk.bean;

/**
 * The Thread network chosen for a device: its dataset, or the gateway whose dataset is used.
 */
public class ThreadNetworkScanResult {
    public String dataSet;
    public String gwId;

    public ThreadNetworkScanResult(String dataSet, String gwId) {
        this.dataSet = dataSet;
        this.gwId = gwId;
    }

    @Override
    public String toString() {
        // Leaves out dataSet, so logging this result never prints the network's dataset.
        return "ThreadNetworkScanResult{gwId='" + gwId + "'}";
    }
}
