package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

/**
 * After the activation token is written to the device, waits for the cloud to activate it; a
 * failed write ends the run.
 */
public class ActiveTokenCallback implements ChipClusters.DefaultClusterCallback {
    public final String token;
    public final MatterCommissioner commissioner;

    public ActiveTokenCallback(String token, MatterCommissioner commissioner) {
        this.token = token;
        this.commissioner = commissioner;
    }

    @Override
    public void onSuccess() {
        // This is only the token write; activation is then awaited from the cloud with the same
        // token.
        ThingMatterActivatorManager.getInstance().startActiveStatusCheck(token);
    }

    @Override
    public void onError(Exception error) {
        // A null error gets a fixed message.
        commissioner.notifyError("10001", error == null ? "write token error" : error.getMessage());
    }
}
