/*
 * Receives the cloud's answer to a node id request and, on success, starts the PASE session with
 * the discovered device. onSuccess sets CAT use on the shared NOC chain issuer, writes the node id
 * into the shared DiscoveryResult, builds PASE parameters and gives a PairCallback to the
 * MatterPairer singleton, so the pairing result moves on through PairCallback. A failure goes back
 * to the owning ThingConnectMatterDevice through onEstablishPaseError.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.PASEParameters;

import java.util.Arrays;

public class ApplyNodeIdCallback implements IThingDataCallback<MatterNodeId> {

    /**
     * Session that sent the request; it gets errors from here and, through PairCallback, runs the
     * final device check.
     */
    public final ThingConnectMatterDevice owner;

    /**
     * The same object that later callbacks fill in with the node id, establish result, uuid and
     * product id.
     */
    public final DiscoveryResult discoveryResult;

    /**
     * Its pin code is used for PASE, and PairCallback overwrites its vendor and product ids.
     */
    public final SetupPayload setupPayload;

    public ApplyNodeIdCallback(ThingConnectMatterDevice owner, final DiscoveryResult discoveryResult,
                        final SetupPayload setupPayload) {
        this.owner = owner;
        this.discoveryResult = discoveryResult;
        this.setupPayload = setupPayload;
    }

    @Override
    public void onSuccess(final MatterNodeId matterNodeId) {
        // built but never logged
        new StringBuilder().append("matterNodeId ").append(matterNodeId.nodeId).append(" cats ")
                .append(Arrays.toString(matterNodeId.cats));
        // A reply that arrives after the countdown has expired is dropped, because the timeout
        // path has already reported the error.
        if (CountdownUtil.INSTANCE.isTimeout()) return;
        CertifiedUtil.logStep("thing_matter ThingConnectMatterDevice", "apply node id success");
        // Both branches set the issuer singleton's CAT mode before the cats are stored, so a
        // pairing never inherits the mode left by an earlier one.
        if (MatterCommonUtil.isBleGatewayOrNodeReused(discoveryResult)) {
            MatterNocChainIssuer.INSTANCE.shouldUseCat();
        } else {
            MatterNocChainIssuer.INSTANCE.shouldNotUseCat();
        }
        MatterNocChainIssuer.INSTANCE.setCats(matterNodeId.cats);
        final long nodeId = matterNodeId.nodeId;
        discoveryResult.nodeId = nodeId;
        String currentGwId = setupPayload.gwId;
        // A gateway id in the payload wins; the builder's gateway id is used only when it is null
        // or empty.
        if (TextUtils.isEmpty(currentGwId)) currentGwId = owner.builder.getGwId();
        final PASEParameters paseParameters = new PASEParameters.PASEParametersBuilder()
                .setupPinCode(setupPayload.setupPinCode)
                .discoveryResult(discoveryResult)
                .gwId(currentGwId)
                .build();
        MatterPairer matterPairer = MatterPairer.getInstance();
        // The pair callback is set before establishPaseConnection is called and carries the node
        // id, so the commissioning device pointer can be looked up later.
        matterPairer.setPairCallback(new PairCallback(this, nodeId));
        matterPairer.establishPaseConnection(paseParameters);
    }

    @Override
    public void onError(String code, String error) {
        L.w("thing_matter ThingConnectMatterDevice", "[applyNodeId mNSD] Cloud distribution node id fail " + error);
        String errorCode;
        // Permission failures are reported as 3063, whether the code says so or the message
        // contains the marker text; any other code is passed on unchanged.
        if (TextUtils.equals("PERMISSION_DENIED", code) || error.contains("没权限")) {
            errorCode = "3063";
        } else {
            errorCode = code;
        }
        owner.onEstablishPaseError(errorCode, error);
    }
}
