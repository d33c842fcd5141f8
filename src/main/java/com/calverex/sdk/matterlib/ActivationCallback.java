/*
 * Continues a run after the vendor compatibility check: success and error alike call the
 * commissioner's cloudActivateDevice with the stored node id and the listener's payload and
 * connect result, so a failed check never stops activation.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IResultCallback;

public class ActivationCallback implements IResultCallback {

    public final CommissioningListener commissioningListener;

    public final long nodeId;

    public ActivationCallback(CommissioningListener commissioningListener, long deviceId) {
        this.commissioningListener = commissioningListener;
        this.nodeId = deviceId;
    }

    @Override
    public void onError(String code, String advice) {
        commissioningListener.commissioner.cloudActivateDevice(nodeId, commissioningListener.payload, commissioningListener.connectResult);
    }

    @Override
    public void onSuccess() {
        commissioningListener.commissioner.cloudActivateDevice(nodeId, commissioningListener.payload, commissioningListener.connectResult);
    }
}
