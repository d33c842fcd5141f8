/*
 * Thin wrapper over one MatterBusiness instance: each method passes its arguments to a
 * MatterBusiness request and adapts the SDK callback into a Business.ResultListener through
 * listener(), so failures arrive as onError and results as onSuccess unchanged. getPairInfo and
 * queryProductInfo add a second adaptation step, picking the first pair info or converting to an
 * IThingResultCallback. No state is kept besides the business object.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.BaseDiscoveryInfo;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Matter layer's cloud calls (MatterBusiness), handing the answers to the SDK's callbacks.
 */
public class MatterPairInfoClient {
    private final MatterBusiness business = new MatterBusiness();

    /**
     * Generic adapter used by every request here: the error code, message and result pass straight
     * to the callback, so the callback must not be null.
     */
    private static <T> Business.ResultListener<T> listener(IThingDataCallback<T> callback) {
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }
        };
    }

    /**
     * The gid and public key go to the issueIcac request, whose answer is the FabricInfo.
     */
    public void fetchFabricInfo(long gid, String publicKey, IThingDataCallback<FabricInfo> callback) {
        business.issueIcac(gid, publicKey, listener(callback));
    }

    public void fetchDeviceNodes(Set<String> devIds, IThingDataCallback<ArrayList<DeviceNodeBean>> callback) {
        business.getDeviceNodes(devIds, listener(callback));
    }

    public void fetchNocChain(String devId, String publicKey, IThingDataCallback<NocChainInfo> callback) {
        business.issueNoc(devId, publicKey, listener(callback));
    }

    public void fetchAclNodeIds(String devId, IThingDataCallback<ArrayList<Long>> callback) {
        business.syncAcl(devId, listener(callback));
    }

    public void reportAcl(String devId, List<Long> subjects, boolean ack, IThingDataCallback<Boolean> callback) {
        business.reportAcl(devId, subjects, ack, listener(callback));
    }

    /** Asks a node id for the found device, naming it by the uuid it advertises. */
    public void requestNodeId(DiscoveryResult result, long spaceId, IThingDataCallback<MatterNodeId> callback) {
        // The discovery type picks the source of the uuid info: the mDNS result for MDNS, the BLE
        // result otherwise. A missing info or uuidInfo leaves uuid, counter and encrypted data
        // null.
        BaseDiscoveryInfo info = result.discoveryType == DiscoveryResult.DiscoveryType.MDNS ? result.mdnsResult : result.bleResult;
        String uuid = info == null || info.uuidInfo == null ? null : info.uuidInfo.uuid;
        String counter = info == null || info.uuidInfo == null ? null : info.uuidInfo.counter;
        String encrypted = info == null || info.uuidInfo == null ? null : info.uuidInfo.encryptedData;
        // A null uuid is sent as an empty string while counter and encrypted data stay null; the
        // space id goes both as a number and as its decimal text, with 1 and an empty string as
        // the fixed remaining arguments.
        business.allocNode(spaceId, uuid == null ? "" : uuid, counter, encrypted, 1, String.valueOf(spaceId), "", listener(callback));
    }

    public void getPairInfo(String uuidList, IThingDataCallback<ThingMatterPairInfoBean> callback) {
        business.getPairCodes(uuidList, listener(new IThingDataCallback<ArrayList<ThingMatterPairInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<ThingMatterPairInfoBean> result) {
                // Only the first pair info of the list is used; a null or empty list becomes error
                // 3014 in place of a success.
                if (result == null || result.isEmpty()) {
                    callback.onError("3014", "passcode does not exist");
                } else {
                    callback.onSuccess(result.get(0));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        }));
    }

    public void getProductInfo(String vid, String pid, IThingDataCallback<ThingMatterProductInfoBean> callback) {
        business.getProductInfo(vid, pid, listener(callback));
    }

    public void queryProductInfo(String vid, String pid, String moduleKey, String options, IThingResultCallback<MatterProductInfoBean> callback) {
        // The inner IThingDataCallback only forwards to the IThingResultCallback, since listener()
        // takes the former type.
        business.getThirdProductInfo(vid, pid, moduleKey, options, listener(new IThingDataCallback<MatterProductInfoBean>() {
            @Override
            public void onSuccess(MatterProductInfoBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        }));
    }

    /** The cloud product id of a Thing device by its uuid. */
    public void queryThingProductId(String uuid, IThingDataCallback<String> callback) {
        business.checkMultipleFabric(uuid, listener(callback));
    }

    /**
     * Same request as queryThingProductId: the checkMultipleFabric answer comes back as a String.
     */
    public void getMatterProductInfo(String uuid, IThingDataCallback<String> callback) {
        queryThingProductId(uuid, callback);
    }

    public void activateThirdDevice(long gid, int source, String name, String softVersion, int protocolType, String productId,
                                    String vendorId, String matterPid, int discriminator, long nodeId, String options,
                                    IThingDataCallback<ThirdMatterActiveBean> callback) {
        // The argument order differs from this method's own, with protocolType second and source
        // fifth, so keep the two lists aligned when changing either.
        business.activeThirdDevice(gid, protocolType, name, softVersion, source, productId, vendorId, matterPid, discriminator, nodeId,
                options, listener(callback));
    }
}
