/*
 * Takes the uuid and product id read from a Thread device after PASE, merges them into the shared
 * DiscoveryResult and hands it to the owner's checkDevice. Both success and error end in
 * checkDevice unless the countdown has expired. A failed read therefore does not stop
 * commissioning; it only clears the isThingMatter flag for some mDNS results.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.BaseDiscoveryInfo;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.UuidInfo;

public class ReadThingUuidCallback implements IThingResultCallback<Pair<String, String>> {

    public final PairCallback pairCallback;

    public ReadThingUuidCallback(PairCallback pairCallback) {
        this.pairCallback = pairCallback;
    }

    @Override
    public void onSuccess(Pair<String, String> result) {
        if (CountdownUtil.INSTANCE.isTimeout()) return;
        // The pair holds the uuid first and the product id second.
        String uuid = result.first;
        String pid = result.second;
        // A successful read marks the device as a thing matter device even when both values come
        // back empty.
        pairCallback.applyNodeIdCallback.discoveryResult.isThingMatter = true;
        if (!TextUtils.isEmpty(uuid)) {
            BaseDiscoveryInfo discoveryInfo;
            // The uuid goes into the discovery info that matches the discovery type; for any other
            // type it is dropped.
            if (pairCallback.applyNodeIdCallback.discoveryResult.discoveryType ==
                    DiscoveryResult.DiscoveryType.MDNS) {
                discoveryInfo = pairCallback.applyNodeIdCallback.discoveryResult.mdnsResult;
            } else if (pairCallback.applyNodeIdCallback.discoveryResult.discoveryType ==
                    DiscoveryResult.DiscoveryType.BLE) {
                discoveryInfo = pairCallback.applyNodeIdCallback.discoveryResult.bleResult;
            } else {
                discoveryInfo = null;
            }
            // An existing UuidInfo keeps its other fields and only has its uuid replaced; a
            // missing one is created.
            if (discoveryInfo != null && discoveryInfo.uuidInfo != null) {
                discoveryInfo.uuidInfo.uuid = uuid;
            } else if (discoveryInfo != null) {
                discoveryInfo.uuidInfo = new UuidInfo();
                discoveryInfo.uuidInfo.uuid = uuid;
            }
        }
        // An empty product id leaves any earlier value in place.
        if (!TextUtils.isEmpty(pid)) {
            pairCallback.applyNodeIdCallback.discoveryResult.thingProductId = pid;
        }
        pairCallback.applyNodeIdCallback.owner.checkDevice(pairCallback.applyNodeIdCallback.discoveryResult);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (CountdownUtil.INSTANCE.isTimeout()) return;
        // For an mDNS thing matter result, a failed read clears isThingMatter, so checkDevice and
        // the reported result treat it as not a thing matter device.
        if (MatterCommonUtil.isMdnsThingMatter(pairCallback.applyNodeIdCallback.discoveryResult)) {
            pairCallback.applyNodeIdCallback.discoveryResult.isThingMatter = false;
            L.i("thing_matter ThingConnectMatterDevice", "share device set thingMatter false");
        }
        L.i("thing_matter_pair ", "readThingUuid error: " + errorMsg);
        pairCallback.applyNodeIdCallback.owner.checkDevice(pairCallback.applyNodeIdCallback.discoveryResult);
    }
}
