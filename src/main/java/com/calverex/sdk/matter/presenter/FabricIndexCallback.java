/*
 * Second step of the ACL write chain. It receives the device's current fabric index, then asks
 * ClusterCallbacks for the access control cluster of the same fabric and node. The index is passed
 * on to AccessControlClusterCallback, which writes it into each entry. A read failure ends the
 * chain with code "3037" on the caller's callback.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipClusters;

import unnamed.IntegerAttributeReporter;

/**
 * Reads the fabric index, then requests the access control cluster
 * @see AccessControlClusterCallback
 */
public class FabricIndexCallback implements ChipClusters.IntegerAttributeCallback {
    public FabricIndexCallback(OperationalCredentialsCallback operationalCallback) {
        this.operationalCallback = operationalCallback;
    }

    public final OperationalCredentialsCallback operationalCallback;
    @Override
    public void onError(Exception e) {
        if (operationalCallback.callback != null) {
            operationalCallback.callback.onError("3037", "Read fabric index failed.");
        }
    }

    @Override
    public void onSubscriptionEstablished(long subscriptionId) {
        // Subscription setup is passed on to IntegerAttributeReporter with the subscription id.
        IntegerAttributeReporter.reportInteger(this, subscriptionId);
    }

    @Override
    public void onSuccess(int fabricIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append("readCurrentFabricIndexAttribute success ").append(fabricIndex);

        // Fabric id and node id come from the device bean carried by the first step of the chain.
        ClusterCallbacks.INSTANCE.getAccessControlCluster(operationalCallback.bean.getFabricId(),
                operationalCallback.bean.getNodeId(),
                new AccessControlClusterCallback(this, fabricIndex));
    }
}
