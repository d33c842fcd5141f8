/*
 * Receives the access control list read back from the device after a successful write. The result
 * does not affect what the caller's callback receives, and read errors are only logged.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipStructs;

import com.calverex.smart.android.common.utils.L;

import java.util.List;

import unnamed.AccessControlAclAttributeCallbacks;

public class AclReadCallback implements ChipClusters.AccessControlCluster.AclAttributeCallback {
    public final AclWriteCallback aclWriteCallback;

    public AclReadCallback(AclWriteCallback aclWriteCallback) {
        this.aclWriteCallback = aclWriteCallback;
    }

    @Override
    public void onError(Exception e) {
        L.w(FabricInfoManager.LOG_TAG, "read device acl onError: ", e);
    }

    @Override
    public void onSubscriptionEstablished(long subscriptionId) {
        // Subscription setup is passed on to AccessControlAclAttributeCallbacks together with the
        // subscription id.
        AccessControlAclAttributeCallbacks.reportValue(this, subscriptionId);
    }

    @Override
    public void onSuccess(List<ChipStructs.AccessControlClusterAccessControlEntryStruct> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("read device acl: ").append(list);
    }
}
