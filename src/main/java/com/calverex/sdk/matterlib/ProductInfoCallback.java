/*
 * Finishes third-party activation once the product lookup for the read endpoints answers. A
 * non-empty product id is stored on the commissioner's device bean and activateThirdMatterDevice
 * is called with the values EndpointReadCallback carries. An empty id or an error removes the
 * fabric from the device and ends the run through notifyError, with 3062 for the empty id and the
 * lookup's own code otherwise.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;

public class ProductInfoCallback implements IThingResultCallback<MatterProductInfoBean> {
    public final JSONObject endpoint;

    public final EndpointReadCallback endpointReadCallback;

    public ProductInfoCallback(EndpointReadCallback callback, JSONObject endpoint) {
        this.endpointReadCallback = callback;
        this.endpoint = endpoint;
    }

    @Override
    public void onSuccess(MatterProductInfoBean result) {
        if (TextUtils.isEmpty(result.getProductId())) {
            L.w("thing_matter_pair ", "The productId is empty third device activation error.");
            MatterClustersOperate.removeFabric(endpointReadCallback.devicePointer);
            endpointReadCallback.commissioner.notifyError("3062", "The productId is empty third device activation error.");
            return;
        }

        // The bean passed below is the same object, so it carries the new product id.
        endpointReadCallback.commissioner.deviceBean.setThingProductId(result.getProductId());
        // EndpointReadCallback's networkType, the type code, fills the type slot and
        // connectionType the network type slot, matching the direct call in activateWithEndpoints.
        ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(
                endpointReadCallback.spaceId,
                endpointReadCallback.networkType,
                endpointReadCallback.partsBasicInfo,
                endpointReadCallback.connectionType,
                endpointReadCallback.productId,
                endpointReadCallback.vendorId,
                endpointReadCallback.discriminator,
                endpointReadCallback.commissioner.deviceBean,
                endpointReadCallback.devicePointer,
                endpointReadCallback.gwId);
    }

    @Override
    public void onError(String code, String error) {
        L.w("thing_matter_pair ", "getThirdProductInfo error: " + endpoint);
        MatterClustersOperate.removeFabric(endpointReadCallback.devicePointer);
        endpointReadCallback.commissioner.notifyError(code, error);
    }
}
