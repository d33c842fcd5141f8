/*
 * Handles the endpoint read made for access type 1 devices. On success it adds the power source
 * feature map under "ability" and sends the endpoint JSON, with the vendor and product ids, to the
 * product info query, whose answer ProductInfoCallback turns into activation. On failure it
 * removes the fabric from the device and ends the run.
 */
package com.calverex.sdk.matterlib;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public class EndpointReadCallback implements IThingResultCallback<JSONObject> {

    public final long devicePointer;

    /**
     * Holds the type code from getNetworkTypeCode; connectionType holds the 1-or-2 value computed
     * in cloudActivateDevice.
     */
    public final int networkType;

    public final MatterClustersOperate.PartsBasicInfo partsBasicInfo;

    public final String vendorId;

    public final String productId;

    public final long spaceId;

    public final int connectionType;

    public final int discriminator;

    public final String gwId;
    public final MatterCommissioner commissioner;

    public EndpointReadCallback(MatterCommissioner commissioner, MatterClustersOperate.PartsBasicInfo partsBasicInfo, String vendorId, String productId,
                                long devicePointer, long spaceId, int networkType, int connectionType, int discriminator, String gwId) {
        this.commissioner = commissioner;
        this.partsBasicInfo = partsBasicInfo;
        this.vendorId = vendorId;
        this.productId = productId;
        this.devicePointer = devicePointer;
        this.spaceId = spaceId;
        this.networkType = networkType;
        this.connectionType = connectionType;
        this.discriminator = discriminator;
        this.gwId = gwId;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The JSON is modified in place, so the object ProductInfoCallback keeps is the same one
        // with "ability" added.
        result.put("ability", partsBasicInfo.powerSourceFeatureMap);
        L.i("thing_matter_pair ", "readEndpoint success: " + result);
        MatterPairInfoClient matterPairInfoClient = new MatterPairInfoClient();
        matterPairInfoClient.queryProductInfo(vendorId, productId, result.toJSONString(), "", new ProductInfoCallback(this, result));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        L.e("thing_matter_pair ", "readEndpoint error: " + errorCode + " " + errorMessage);
        MatterClustersOperate.removeFabric(devicePointer);
        commissioner.notifyError(errorCode, errorMessage);
    }
}
