/*
 * Wraps the cloud endpoints used for Matter pairing and device management as typed request
 * methods. Each method builds an ApiParams for one endpoint name, at version 1.0 except
 * updateLocation at 2.0. It marks every request as session-requiring, adds its arguments as post
 * fields and passes it to the inherited Business dispatchers. Single-object replies go through
 * asyncRequest and list replies through asyncArrayList, both reporting to the caller's
 * ResultListener. getPaaCert is the one synchronous call, and updateLocation passes no listener at
 * all. The class adds no fields beyond the endpoint-name constants, so its methods need no
 * particular call order.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.sdk.matter.bean.FabricAllocBean;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.bean.MatterNocSignBean;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.business.BusinessResult;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.ProductCloudFileBean;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MatterBusiness extends Business {

    /**
     * Endpoint names passed as the first ApiParams argument; getDpConvertConfig is the only method
     * that uses an inline literal instead of one of these.
     */
    public static final String API_FABRIC_ALLOC = "thing.m.matter.fabric.alloc";
    public static final String API_NODE_ALLOC = "thing.m.matter.node.alloc";
    public static final String API_DEVICE_META_SAVE = "thing.m.device.meta.save";
    public static final String API_NOC_ISSUE = "thing.m.matter.noc.issue";
    public static final String API_PRODUCT_INFO_GET = "m.thing.matter.product.info.get";
    public static final String API_THIRD_PRODUCT_INFO = "m.thing.matter.third.product.info.get";
    public static final String API_LOCATION_UPDATE = "s.m.gw.location.update";
    public static final String API_DEVICE_NODE_BATCH_GET = "thing.m.matter.device.node.batch.get";
    public static final String API_ICAC_ISSUE = "thing.m.matter.icac.issue";
    public static final String API_PAA_CERT_GET = "m.thing.matter.paa.cert.get";
    public static final String API_NOC_UPLOAD_SIGN = "thing.m.matter.device.noc.upload.sign";
    public static final String API_NOC_UPDATE = "thing.m.matter.device.noc.update";
    public static final String API_ACL_REPORT = "thing.m.device.matter.acl.report";
    public static final String API_ACL_SYNC = "thing.m.device.matter.acl.sync";
    public static final String API_DP_CONVERT_CONFIG_BATCH_GET = "m.thing.matter.dp.convert.config.batch.get";
    public static final String API_CODE_BATCH_GET = "thing.m.matter.code.batch.get";
    public static final String API_THIRD_DEVICE_ACTIVE = "m.thing.matter.third.device.active";
    public static final String API_DERIVATION_PASSCODE_GET = "thing.m.matter.derivation.passcode.get";
    public static final String API_MULTI_FABRIC_CHECK = "m.thing.matter.multi.fabric.check";

    public void checkMultipleFabric(String uuid, ResultListener<String> listener){
        ApiParams apiParams = new ApiParams(API_MULTI_FABRIC_CHECK, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("uuid", uuid);
        // options is sent as an empty string rather than left out, so the field is always present.
        apiParams.putPostData("options","");
        asyncRequest(apiParams, String.class, listener);
    }

    public void updateNoc(String devId, String cloudKey, ResultListener<Boolean> listener){
        ApiParams apiParams = new ApiParams(API_NOC_UPDATE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("cloudKey", cloudKey);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * The whole batch goes out as the single string field productInfos, so the caller must encode
     * it beforehand; the reply is a list of the same ProductCloudFileBean type that
     * getDpConvertConfig returns.
     */
    public void getDpConvertConfigBatch(String productInfos,
                                   ResultListener<ArrayList<ProductCloudFileBean>> listener){
        ApiParams apiParams = new ApiParams(API_DP_CONVERT_CONFIG_BATCH_GET, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productInfos", productInfos);
        asyncArrayList(apiParams, ProductCloudFileBean.class, listener);
    }

    public void uploadNocSign(String devId, ResultListener<MatterNocSignBean> listener){
        ApiParams apiParams = new ApiParams(API_NOC_UPLOAD_SIGN, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, MatterNocSignBean.class, listener);
    }

    /**
     * The reply is read as a list of Long, the same element type that reportAcl sends as subjects.
     */
    public void syncAcl(String devId, ResultListener<ArrayList<Long>> listener){
        ApiParams apiParams = new ApiParams(API_ACL_SYNC, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncArrayList(apiParams, Long.class, listener);
    }

    public void getProductInfo(String vid, String pid, ResultListener<ThingMatterProductInfoBean> listener){
        ApiParams apiParams = new ApiParams(API_PRODUCT_INFO_GET, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("vid", vid);
        apiParams.putPostData("pid", pid);
        asyncRequest(apiParams, ThingMatterProductInfoBean.class, listener);
    }


    public void saveDeviceMeta(String devId, String metas, ResultListener<Boolean> listener){
        ApiParams apiParams = new ApiParams(API_DEVICE_META_SAVE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("metas", metas);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void allocFabric(long gid, int type, String elementId, ResultListener<FabricAllocBean> listener){
        ApiParams apiParams = new ApiParams(API_FABRIC_ALLOC, "1.0");
        apiParams.setSessionRequire(true);
        // A gid of 0 is treated as absent: setGid is skipped and the request carries no gid.
        // allocNode applies the same rule, while issueIcac and activeThirdDevice always set it.
        if (gid != 0) {
            apiParams.setGid(gid);
        }
        apiParams.putPostData("type", type);
        apiParams.putPostData("elementId", elementId);
        asyncRequest(apiParams, FabricAllocBean.class, listener);
    }


    /**
     * All codes travel in one string field, and the reply is parsed as a list with one
     * ThingMatterPairInfoBean per element.
     */
    public void getPairCodes(String codes, ResultListener<ArrayList<ThingMatterPairInfoBean>> listener){
        ApiParams apiParams = new ApiParams(API_CODE_BATCH_GET, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("codes", codes);
        asyncArrayList(apiParams, ThingMatterPairInfoBean.class, listener);
    }

    public void issueIcac(long gid, String pubKey, ResultListener<FabricInfo> listener){
        ApiParams apiParams = new ApiParams(API_ICAC_ISSUE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(gid);
        // type is fixed at 0 and elementId is the gid as decimal text, so gid 4200 sends elementId
        // "4200". These are the same field names that allocFabric fills from its caller.
        apiParams.putPostData("type", 0);
        apiParams.putPostData("elementId", String.valueOf(gid));
        apiParams.putPostData("pubKey", pubKey);
        asyncRequest(apiParams, FabricInfo.class, listener);
    }

    public void allocNode(long gid, String uuid, String counter, String encryptedStr, int type,
                          String elementId, String options, ResultListener<MatterNodeId> resultListener){
        // Apart from the gid check, no argument is validated here; uuid, counter, encryptedStr,
        // elementId and options go to putPostData exactly as given.
        ApiParams apiParams = new ApiParams(API_NODE_ALLOC, "1.0");
        apiParams.setSessionRequire(true);
        if (gid != 0) {
            apiParams.setGid(gid);
        }
        apiParams.putPostData("uuid", uuid);
        apiParams.putPostData("counter", counter);
        apiParams.putPostData("encryptedStr", encryptedStr);
        apiParams.putPostData("type", type);
        apiParams.putPostData("elementId", elementId);
        apiParams.putPostData("options", options);
        asyncRequest(apiParams, MatterNodeId.class, resultListener);
    }

    public void activeThirdDevice(long gid, int protocolType, String name, String softVersion,
                                  int source, String productId, String vendorId, String matterPid,
                                  int discriminator, long nodeId, String options,
                                  ResultListener<ThirdMatterActiveBean> listener){
        ApiParams apiParams = new ApiParams(API_THIRD_DEVICE_ACTIVE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(gid);
        // The gid is set on the params and also repeated as a post field.
        apiParams.putPostData("gid", gid);
        // timeZoneId comes from the device settings at call time, not from the caller.
        apiParams.putPostData("timeZoneId", ThingCommonUtil.getTimeZoneId());
        apiParams.putPostData("productId", productId);
        // A null or empty name or softVersion is replaced by "", so both fields are always present
        // in the request.
        if (!TextUtils.isEmpty(name)) {
            apiParams.putPostData("name", name);
        } else {
            apiParams.putPostData("name", "");
        }
        if (!TextUtils.isEmpty(softVersion)) {
            apiParams.putPostData("softVersion", softVersion);
        } else {
            apiParams.putPostData("softVersion", "");
        }
        apiParams.putPostData("source", source);
        apiParams.putPostData("vendorId", vendorId);
        apiParams.putPostData("protocolType", protocolType);
        apiParams.putPostData("matterPid", matterPid);
        apiParams.putPostData("discriminator", discriminator);
        apiParams.putPostData("nodeId", nodeId);
        apiParams.putPostData("options", options);
        asyncRequest(apiParams, ThirdMatterActiveBean.class, listener);
    }


    public void getDerivationPasscode(String devId, boolean forceRefresh, ResultListener<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> resultListener){
        ApiParams apiParams = new ApiParams(API_DERIVATION_PASSCODE_GET, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // forceRefresh is sent as a plain boolean. The reply type is the MultipleFabricPasscode
        // nested in IThingMatterMultipleFabricDevice.
        apiParams.putPostData("forceRefresh", forceRefresh);
        asyncRequest(apiParams, IThingMatterMultipleFabricDevice.MultipleFabricPasscode.class, resultListener);
    }

    public void getDeviceNodes(Set<String> devIds, ResultListener<ArrayList<DeviceNodeBean>> listener){
        ApiParams apiParams = new ApiParams(API_DEVICE_NODE_BATCH_GET, "1.0");
        apiParams.setSessionRequire(true);
        // The whole Set is added as one post field, and ApiParams decides how it is encoded.
        apiParams.putPostData("devIds", devIds);
        asyncArrayList(apiParams, DeviceNodeBean.class, listener);
    }

    public void issueNoc(String devId, String pubKey, ResultListener<NocChainInfo> listener){
        ApiParams apiParams = new ApiParams(API_NOC_ISSUE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("pubKey", pubKey);
        asyncRequest(apiParams, NocChainInfo.class, listener);
    }

    public void reportAcl(String devId, List<Long> subjects, boolean ack, ResultListener<Boolean> listener){
        ApiParams apiParams = new ApiParams(API_ACL_REPORT, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("subjects", subjects);
        // ack is encoded as 1 or 0, so true sends 1. By contrast, forceRefresh in
        // getDerivationPasscode goes out as a boolean.
        apiParams.putPostData("ack", ack ? 1 : 0);
        asyncRequest(apiParams, Boolean.class, listener);
    }


    public void getDpConvertConfig(String productId, String engineVersion,
                                   @Nullable String version, ResultListener<ArrayList<ProductCloudFileBean>> listener){
        ApiParams apiParams = new ApiParams("thing.m.matter.dp.convert.config", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("engineVersion", engineVersion);
        // version is left out entirely when it is null or empty, so the request then has no
        // version field.
        if (!TextUtils.isEmpty(version)) {
            apiParams.putPostData("version", version);
        }
        asyncArrayList(apiParams, ProductCloudFileBean.class, listener);
    }

    public void getThirdProductInfo(String vid, String pid, String moduleKey, String options, ResultListener<MatterProductInfoBean> listener){
        ApiParams apiParams = new ApiParams(API_THIRD_PRODUCT_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("vid", vid);
        apiParams.putPostData("pid", pid);
        apiParams.putPostData("moduleKey", moduleKey);
        apiParams.putPostData("options", options);
        asyncRequest(apiParams, MatterProductInfoBean.class, listener);
    }

    public void updateLocation(String gwId) {
        // No listener is passed to asyncRequest below, so the caller never learns whether the
        // update succeeded.
        ApiParams apiParams = new ApiParams(API_LOCATION_UPDATE, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gwId", gwId);
        // Latitude and longitude are read from ThingBaseSdk when the request is built, not
        // supplied by the caller.
        apiParams.putPostData("lat", ThingBaseSdk.getLatitude());
        apiParams.putPostData("lon", ThingBaseSdk.getLongitude());
        asyncRequest(apiParams);
    }

    /**
     * Synchronous counterpart of the other methods: the BusinessResult from syncRequest is
     * returned directly instead of going through a listener.
     */
    public BusinessResult<String> getPaaCert(String subjectKeyId, String options){
        ApiParams apiParams = new ApiParams(API_PAA_CERT_GET, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("subjectKeyId", subjectKeyId);
        apiParams.putPostData("options", options);
        return syncRequest(apiParams, String.class);
    }

}
