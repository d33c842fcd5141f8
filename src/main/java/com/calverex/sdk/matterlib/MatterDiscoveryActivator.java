/*
 * Turns raw discovery results into Matter devices for the listener. After startDiscovery registers
 * this object with the discovery manager, each found bean is routed by discovery type: BLE beans
 * are decoded from advertisement service data, and mDNS beans get their passcode from the
 * pair-info service. Either path records a key in progressingKeys and queues a
 * ThingMatterDiscovery in foundDevices. fetchProductInfo then looks up product name and icon for
 * queued devices, one request at a time guarded by productInfoInProgress, before handing each to
 * the listener. stopDiscovery drops the listener and empties both sets.
 */
package com.calverex.sdk.matterlib;

import android.os.ParcelUuid;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONArray;
import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.IDynamicDiscoveryListener;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.sigmesh.bean.ScanRecord;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.UuidInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>
 * discovery implementation class
 * </p>
 */
@RequiresApi
public class MatterDiscoveryActivator implements IMatterDiscoveryActivator, DiscoveryListener {

    public final static String TAG = "thing_matter -ThingMatterDiscoveryActivator";
    /**
     * whether a product info request is in progress
     */
    public boolean productInfoInProgress = false;
    /**
     * Works as the queue of devices waiting for product info: each finished request removes its
     * entry, and the next step takes a fresh iterator, which starts at the oldest entry left.
     */
    public final Set<ThingMatterDiscovery> foundDevices = new CopyOnWriteArraySet<>();
    /**
     * keys of devices already being processed, to skip duplicates
     */
    public final Set<String> progressingKeys = new CopyOnWriteArraySet<>();
    /**
     * Null outside a discovery session; callbacks read it when they fire, so results arriving
     * after stopDiscovery reach no one.
     */
    public IDynamicDiscoveryListener listener;
    public DiscoveryDeviceManager discoveryManager = DiscoveryDeviceManager.INSTANCE;

    @RequiresApi
    public MatterDiscoveryActivator() {
    }

    @Override
    public void startDiscovery(IDynamicDiscoveryListener listener) {
        // Clears the previous session first, so keys recorded earlier do not block devices that
        // are seen again.
        stopDiscovery();
        this.listener = listener;
        // The listener is assigned before registering, so any onFound that reaches this object can
        // already be reported.
        discoveryManager.registerSearchListener(this);
        discoveryManager.autoSearchDevice();

    }

    @Override
    public void stopDiscovery() {
        if (listener != null) {
            listener = null;
        }
        if (null != discoveryManager)
            discoveryManager.stopDiscovery();

        // clear data
        if (!foundDevices.isEmpty()) {
            foundDevices.clear();
        }
        if (!progressingKeys.isEmpty()) {
            progressingKeys.clear();
        }
    }

    @Override
    public List<ThingMatterDiscovery> getDiscoveryList() {
        return null;
    }

    @Override
    public void onDestroy() {
        stopDiscovery();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Errors from the discovery manager are only logged, not forwarded to the listener.
        L.w(TAG, String.format("found error,errorCode: %s errorMessage: %s", errorCode, errorMsg));
    }

    public final void handleBleDiscovery(DiscoveryBean discoveryBean) {
        L.i("thing_matter_pair ", "founded device by ble ");
        // The cast relies on BLE beans carrying a ScanLeBean as their parsed object.
        ScanLeBean parseObject = (ScanLeBean) discoveryBean.getParseObject();

        ScanRecord scanRecord = ScanRecord.parseFromBytes(parseObject.scanRecord);
        if (scanRecord == null) {
            return;
        }
        // Only service data stored under this fixed UUID is read; advertisements without it, or
        // with fewer than seven bytes, are ignored.
        ParcelUuid parcelUuid = ParcelUuid.fromString("0000FFF6-0000-1000-8000-00805F9B34FB");
        byte[] serviceData = scanRecord.getServiceData(parcelUuid);
        // The code reads bytes 0 to 2 as the discriminator and bytes 3 to 6 as vendor and product
        // ids, low byte first; for service data 00 0A 0F 34 12 02 01 it gives vendorId 0x1234 =
        // 4660, productId 0x0102 = 258 and discriminator 0x0F0A = 3850, with byte 0 going into
        // bits 16 to 23.
        if (serviceData == null || serviceData.length < 7) {
            return;
        }
        // vendor id
        int vendorId = serviceData[3] & 0xFF | (serviceData[4] & 0xFF) << 8;
        // product id
        int productId = serviceData[5] & 0xFF | (serviceData[6] & 0xFF) << 8;
        // discriminator
        int discriminator = (serviceData[0] & 0xFF) << 16 | (serviceData[1] & 0xFF | (serviceData[2] & 0xFF) << 8);

        String logMessage = String.format("-----vendorId--: %d ,----productId--: %d ,---discriminator--: %d ", vendorId, productId, discriminator);
        ThingMatterDiscovery data = null;
        // Payload and discovery are built before the duplicate check, so a repeated advertisement
        // still builds them but never queues them.
        SetupPayload payload = createSetupPayload(productId, vendorId, discriminator, DiscoveryCapability.BLE);
        data = createDiscovery(payload, discoveryBean);

        // Numbers are joined with separators, so each triple gives its own key.
        String vendorKey = "#" + productId + "#" + vendorId + "#" + discriminator;
        // For the decode above the key is #258#4660#3850; an advertisement with the same three
        // numbers returns here until stopDiscovery clears the set.
        if (progressingKeys.contains(vendorKey)) {
            new StringBuilder().append("mProgressingSet contains ").append(vendorId);
            return;
        }
        progressingKeys.add(vendorKey);

        // If a product request is already running, fetchProductInfo returns at once and this
        // device is taken when that request completes.
        foundDevices.add(data);
        fetchProductInfo();
    }

    public final void handleMdnsDiscovery(DiscoveryBean discoveryBean) {
        L.i("thing_matter_pair ", "founded device by mdns ");
        MatterDiscoveryInfo shareBean = (MatterDiscoveryInfo) discoveryBean.getParseObject();
        // Beans without a rotating identifier are dropped before any key is recorded.
        if (shareBean.thingRotatingDeviceIdentifier == null) {
            L.i(TAG, "only support thing matter");
            return;
        }
        L.i(TAG, "device status is enhanceCommissioning: " + shareBean.isEnhanceCommissioningMethod());

        UuidInfo uuidInfo = shareBean.uuidInfo;
        // When uuidInfo or its uuid is missing, nothing happens: no key, no request and no report;
        // with a uuid, nodeIdReuseFlag must also be true to go on.
        if (uuidInfo != null && uuidInfo.uuid != null) {
            if (uuidInfo.nodeIdReuseFlag == false) {
                L.i(TAG, "only support thing gateway matter");
                return;
            }
            MatterPairInfoClient client = new MatterPairInfoClient();

            // The pair-info request body is a JSON array holding one object with uuid, counter and
            // encryptedStr.
            Map<String, Object> tmpMap = new HashMap<>();
            tmpMap.put("uuid", uuidInfo.uuid);
            tmpMap.put("counter", uuidInfo.counter);
            tmpMap.put("encryptedStr", uuidInfo.encryptedData);

            JSONArray uuidList = new JSONArray();
            uuidList.add(tmpMap);
            int vendorId = shareBean.vendorId;
            int productId = shareBean.productId;
            int discriminator = shareBean.discriminator;
            // Unlike the BLE key, this one also appends the IP address, so the same ids seen at
            // another address are handled again.
            String vendorKey = "#" + productId + vendorId + discriminator + shareBean.ipAddress;
            if (progressingKeys.contains(vendorKey)) {
                new StringBuilder().append("ProgressingSet contains vendorId is: ").append(vendorId);
                return;
            }
            // The key is recorded before the pair-info request, so a failed or non-zero-status
            // reply leaves it in place and the device is not tried again until stopDiscovery.
            progressingKeys.add(vendorKey);

            // Ids come from the mDNS record, and ON_NETWORK is the only capability added on this
            // path.
            SetupPayload setupPayload = createSetupPayload(productId, vendorId, discriminator, DiscoveryCapability.ON_NETWORK);

            client.getPairInfo(uuidList.toJSONString(), new IThingDataCallback<ThingMatterPairInfoBean>() {
                @Override
                public void onSuccess(ThingMatterPairInfoBean thingMatterPairInfoBean) {
                    // Only status 0 carries a usable passcode; it becomes the payload's setup PIN
                    // before the device is queued for product info.
                    if (thingMatterPairInfoBean.status == 0) {
                        setupPayload.setupPinCode = Long.parseLong(thingMatterPairInfoBean.passcode);
                        ThingMatterDiscovery discovery = createDiscovery(setupPayload, discoveryBean);
                        foundDevices.add(discovery);
                        fetchProductInfo();
                    } else {
                        // Any other status ends this device's path, with the fixed code 3014 sent
                        // to the listener.
                        L.w(TAG, String.format("passcode is empty,status: %d .", thingMatterPairInfoBean.status));
                        // Copied once so that the null check and the call use the same reference.
                        IDynamicDiscoveryListener listenerCopy = listener;
                        if (listenerCopy != null) {
                            listenerCopy.onError("3014", "passcode does not exist");
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Request failures pass the service's own code and message on to the listener.
                    L.w(TAG, String.format("getPairInfo error,errorCode: %s errorMessage: %s", errorCode, errorMessage));
                    IDynamicDiscoveryListener listenerCopy = listener;
                    if (listenerCopy != null) {
                        listenerCopy.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void onFound(DiscoveryBean discoveryBean) {
        CertifiedUtil.log(TAG, "onFound");
        // Beans without a device type are dropped; discovery types other than BLE and MDNS fall
        // through and are ignored.
        if (discoveryBean.getDeviceType() == null) {
            L.i(TAG, "device type does not exist");
            return;
        }

        if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.BLE) {
            handleBleDiscovery(discoveryBean);
        } else if (discoveryBean.getDiscoveryType() == DiscoveryResult.DiscoveryType.MDNS) {
            handleMdnsDiscovery(discoveryBean);
        }
    }

    /**
     * Starts the product-info chain: an empty queue ends it at once, otherwise
     * fetchNextProductInfo takes the first queued device.
     */
    public final void fetchProductInfo() {
        L.i(TAG, "start get matter product info");
        if (foundDevices.isEmpty()) {
            L.i(TAG, "mFoundDeviceSet is empty");
            return;
        }
        fetchNextProductInfo(foundDevices.iterator());
    }

    /**
     * Handles one device per call and recurses from each callback; the chain stops only when the
     * iterator is empty, and a call made while a request is outstanding returns at the flag check.
     */
    public final void fetchNextProductInfo(Iterator<ThingMatterDiscovery> iterator) {

        // get product info
        String vendorId;
        String productId;
        if (!iterator.hasNext()) {
            // finish get product info
            L.i(TAG, "get all device info");
            return;
        }
        if (productInfoInProgress) {
            return;
        }
        // Set before the request starts and cleared on both callback paths; a caller arriving in
        // between returns at the check above.
        productInfoInProgress = true;

        ThingMatterDiscovery discovery = iterator.next();
        SetupPayload payload = discovery.getPayload();
        MatterPairInfoClient client = new MatterPairInfoClient();
        // Ids go out as decimal strings, so vendorId 4660 is sent as 4660 in text.
        vendorId = String.valueOf(payload.vendorId);
        productId = String.valueOf(payload.productId);

        client.getProductInfo(vendorId, productId, new IThingDataCallback<ThingMatterProductInfoBean>() {

            @Override
            public void onSuccess(ThingMatterProductInfoBean thingMatterProductInfoBean) {
                productInfoInProgress = false;
                discovery.setProductName(thingMatterProductInfoBean.name);
                discovery.setIconUrlStr(thingMatterProductInfoBean.icon);

                // Removing before recursing moves the chain on; without it the fresh iterator
                // would return this same device again. The next request starts before the listener
                // hears about this one.
                foundDevices.remove(discovery);
                fetchNextProductInfo(foundDevices.iterator());
                if (listener != null) {
                    L.i(TAG, "obtain product info success. " + thingMatterProductInfoBean.name);
                    listener.onFound(discovery);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w(TAG, String.format("getProductInfo error, errorCode : %s errorMessage: %s", errorCode, errorMessage));
                productInfoInProgress = false;
                // On error the chain goes on with the other devices left in foundDevices.
                foundDevices.remove(discovery);
                fetchNextProductInfo(foundDevices.iterator());
                IDynamicDiscoveryListener listenerCopy = listener;
                if (listenerCopy != null) {
                    listenerCopy.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Wraps a payload with the bean's device type and isThingMatter flag; product name and icon
     * are filled in later by the product-info callback.
     */
    public final ThingMatterDiscovery createDiscovery(SetupPayload payload, DiscoveryBean discoveryBean) {
        ThingMatterDiscovery thingMatterDiscovery = new ThingMatterDiscovery();
        thingMatterDiscovery.setPayload(payload);
        thingMatterDiscovery.deviceType = discoveryBean.getDeviceType();

        thingMatterDiscovery.setThingMatter(discoveryBean.isThingMatter());
        return thingMatterDiscovery;
    }

    /**
     * Builds a payload with a full-length discriminator (shortDiscriminator false) and the single
     * capability that found the device; only the mDNS path later sets the setup PIN.
     */
    public final SetupPayload createSetupPayload(int productId, int vendorId, int discriminator, DiscoveryCapability capability) {
        SetupPayload payload = new SetupPayload();
        payload.productId = productId;
        payload.vendorId = vendorId;
        SetupPayload.Discriminator payloadDiscriminator = new SetupPayload.Discriminator();
        payloadDiscriminator.value = discriminator;
        payloadDiscriminator.shortDiscriminator = false;
        payload.discriminator = payloadDiscriminator;
        payload.discoveryCapabilities.add(capability);
        return payload;
    }
}
