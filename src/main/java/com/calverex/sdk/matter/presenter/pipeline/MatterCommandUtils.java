/*
 * Builds the JSON command maps sent to a Matter device through a command pipeline, and turns the
 * JSON replies back into beans. Read requests are arrays of endpoint, cluster and attribute
 * descriptors wrapped by createReadCommand, while commissioning-window and fabric-removal requests
 * are single flat objects with a "command" key. Replies are parsed either from raw fastjson trees
 * (warpBaseAttributes, warpAttributes) or from a typed PipelineData (parseAttributesCommand). Each
 * parser walks the attribute list, logs and skips entries that carry a "code", and dispatches on
 * attribute id, checking the cluster id for some ids that repeat across clusters. Fabric-list
 * parsing needs the device cached in MatterDeviceCacheManager to tell which fabric entry belongs
 * to this controller, and getSeqString writes the shared static currentSeqStr.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.PaseVerifierParams;
import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.util.Base64Utils;
import com.calverex.bouncycastle.util.encoders.Hex;
import com.calverex.sdk.matter.presenter.pipeline.bean.MatterFabricAttributeBean;
import com.calverex.sdk.matter.presenter.pipeline.bean.PipelineData;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SHA256Util;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A single-constant enum used as a process-wide singleton; apart from currentSeqStr, every method
 * works only from its arguments, the controller and the device cache, so INSTANCE holds no
 * per-call state.
 */
public enum MatterCommandUtils {
    // 创建一个实例
    INSTANCE;

    /**
     * Every descriptor built here targets endpoint 0, the root endpoint where the Matter data
     * model places the basic information, operational credentials, administrator commissioning and
     * network commissioning clusters named by the ids below.
     */
    private static final long ENDPOINT_ID_BASE = 0;
    private static final long CLUSTER_ID_NETWORK = 49;
    private static final long CLUSTER_ID_FABRIC = 62;
    private static final long CLUSTER_ID_COMMISSIONING = 60;
    private static final long CLUSTER_ID_BASIC = 40;

    /**
     * Attribute ids are only unique inside one cluster: 1 appears as the SSID list, the fabric
     * list and the vendor name, and 2, 3 and 5 also repeat across clusters, so a reply can only be
     * decoded safely when the parser also looks at the cluster id.
     */
    private static final long ATTRIBUTE_ID_PAIR_WINDOW_STATUS = 0;
    private static final long ATTRIBUTE_ID_DEVICE_SSID = 1;
    private static final long ATTRIBUTE_ID_FABRIC_LIST = 1;
    private static final long ATTRIBUTE_ID_NETWORK_FEATURE_MAP = 65532;
    private static final long ATTRIBUTE_ID_FABRIC_MAX_NUM = 2;
    private static final long ATTRIBUTE_ID_FABRIC_USED_NUM = 3;

    /**
     * Maps a fixed set of vendor ids to fixed display names and returns the device-supplied label
     * unchanged for any other id, so a fabric from an unlisted vendor keeps whatever label it
     * stored, which may be null or empty.
     */
    private String dealLabel(int vendorId, String label) {
        return switch (vendorId) {
            case 4996 -> "Apple Keychain";
            case 4631 -> "Amazon Alexa";
            case 4937 -> "Apple Home";
            case 24582 -> "Google Home";
            case 4142 -> "LG ThinQ";
            case 4321 -> "SmartThings";
            default -> label;
        };
    }

    /**
     * Ids within the basic information cluster (40); note that 2 and 3 equal the fabric-count ids
     * above and 5 equals ATTRIBUTE_ID_FABRIC_INDEX, which belongs to cluster 62.
     */
    private static final long ATTRIBUTE_ID_VENDOR_NAME = 1;
    private static final long ATTRIBUTE_ID_VENDOR_ID = 2;
    private static final long ATTRIBUTE_ID_PRODUCT_NAME = 3;
    private static final long ATTRIBUTE_ID_PRODUCT_ID = 4;
    private static final long ATTRIBUTE_ID_NODE_LABEL = 5;
    private static final long ATTRIBUTE_ID_LOCATION = 6;
    private static final long ATTRIBUTE_ID_HARDWARE_VERSION = 7;
    private static final long ATTRIBUTE_ID_HARDWARE_VERSION_STR = 8;
    private static final long ATTRIBUTE_ID_SOFTWARE_VERSION = 9;
    private static final long ATTRIBUTE_ID_SOFTWARE_VERSION_STR = 10;
    private static final long ATTRIBUTE_ID_PRODUCT_URL = 13;
    private static final long ATTRIBUTE_ID_PRODUCT_LABEL = 14;
    private static final long ATTRIBUTE_ID_SERIAL_NUMBER = 15;
    /**
     * Current fabric index lives in cluster 62, not the basic cluster, even though it sits among
     * the basic ids.
     */
    private static final long ATTRIBUTE_ID_FABRIC_INDEX = 5;
    private static final long ATTRIBUTE_ID_UNIQUE_ID = 18;

    /**
     * Shared static holder for the last id made by getSeqString; it is public and written without
     * synchronization, so concurrent callers can overwrite each other's value and should use the
     * returned string instead.
     */
    public static String currentSeqStr;

    /**
     * Builds an id from the current epoch milliseconds, an underscore and the first six characters
     * of the Base64 SHA-256 hash of the device id, so the same device at two different
     * milliseconds yields two ids that share the six-character suffix.
     */
    public static String getSeqString(String deviceId) {
        String deviceHash = SHA256Util.getBase64Hash(deviceId);

        long currentTimeMillis = System.currentTimeMillis();
        // A Base64 SHA-256 digest is 44 characters long, so taking the first six never runs past
        // the end for any input the hash util accepts.
        currentSeqStr = currentTimeMillis + "_" + deviceHash.substring(0, 6);
        return currentSeqStr;
    }

    /**
     * Returns the cached node id for the device, or 0 when the device is not in
     * MatterDeviceCacheManager; callers get no signal that the lookup failed.
     */
    private long getMatterNodeId(String deviceId) {
        ThingMatterDeviceBean matterDeviceBean = MatterDeviceCacheManager.getInstance()
                .getMatterDeviceBean(deviceId);
        if (matterDeviceBean != null) {
            return matterDeviceBean.getNodeId();
        }
        return 0;
    }

    /**
     * Builds the open_commissioning_window request that lets another fabric join: the passcode,
     * discriminator, duration and iteration count come from the passcode object, and the PAKE
     * verifier is computed locally by the CHIP controller with the same salt that is sent, so the
     * device can check the joining commissioner against it.
     */
    public JSONObject getOpenParingWindowCommand(String deviceId, IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode, int vendorId, int curFabricIndex) {

        // Formatting 0 with %032x yields 32 hex digits, which Hex.decode turns into the 16-byte
        // salt; the identical string is put under "salt" so both sides use the same salt bytes.
        String saltStr = String.format("%032x", 0);

        ChipDeviceController controller = MatterControllerManager.getInstance().getController();
        String pakeVerifier = null;
        // With no controller, or when computePaseVerifier returns null, pakeVerifier stays null
        // and the request is still built with that null under "pakePasscodeVerifier".
        if (controller != null) {

            // The node id comes from the device cache, so an uncached device is passed node id 0
            // here.
            PaseVerifierParams paseVerifierParams = controller.computePaseVerifier(getMatterNodeId(deviceId),
                    passcode.passcode, passcode.iteration, Hex.decode(saltStr));

            if (paseVerifierParams != null) {
                pakeVerifier = Hex.toHexString(paseVerifierParams.getPakeVerifier());
            }

        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("command", "open_commissioning_window");
        jsonObject.put("passcode", passcode.passcode);
        jsonObject.put("discriminator", passcode.discriminator);
        jsonObject.put("duration", passcode.duration);
        jsonObject.put("vendorId", vendorId);
        jsonObject.put("fabricIndex", curFabricIndex);

        jsonObject.put("salt", saltStr);
        jsonObject.put("pakePasscodeVerifier", pakeVerifier);
        jsonObject.put("iterations", passcode.iteration);
        return jsonObject;
    }

    /**
     * Returns a remove_fabric request for one fabric index; the index would typically come from
     * the fabric list or current-fabric reads parsed below, and JSONObject is returned through its
     * Map interface.
     */
    public Map<String, Object> removeFabricIndex(int fabricIndex) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("command", "remove_fabric");
        jsonObject.put("fabricIndex", fabricIndex);
        return jsonObject;
    }

    /**
     * Revokes any open commissioning window; the request carries no arguments.
     */
    public JSONObject closePairWindowCommand() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("command", "revoke_commissioning");
        return jsonObject;
    }


    /**
     * Reads the current fabric index attribute with fabricFiltered true, which under Matter read
     * semantics makes the device answer for the fabric of the controller making the request; the
     * reply is decoded by the ATTRIBUTE_ID_FABRIC_INDEX branch of the parsers.
     */
    public Map<String, Object> readCurrentFabricIndex() {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> fabricIndexAttr = new HashMap<>();
        fabricIndexAttr.put("endpointId", ENDPOINT_ID_BASE);
        fabricIndexAttr.put("clusterId", CLUSTER_ID_FABRIC);
        fabricIndexAttr.put("attributeId", ATTRIBUTE_ID_FABRIC_INDEX);
        fabricIndexAttr.put("fabricFiltered", true);
        jsonArray.add(fabricIndexAttr);
        return createReadCommand(jsonArray);
    }

    /**
     * Returns a bare fabric-list descriptor without "fabricFiltered" and without the
     * read_attributes wrapper, so the caller must add it to a JSONArray and pass that to
     * createReadCommand.
     */
    public Map<String, Object> readFabricInfoAttr() {
        Map<String, Object> fabricInfoAttr = new HashMap<>();
        fabricInfoAttr.put("endpointId", ENDPOINT_ID_BASE);
        fabricInfoAttr.put("clusterId", CLUSTER_ID_FABRIC);
        fabricInfoAttr.put("attributeId", ATTRIBUTE_ID_FABRIC_LIST);
        return fabricInfoAttr;
    }

    /**
     * Wraps any list of attribute descriptors in the read_attributes envelope; all read helpers
     * here that return a full command go through this method.
     */
    public JSONObject createReadCommand(JSONArray jsonArray) {
        JSONObject readCommand = new JSONObject();
        readCommand.put("command", "read_attributes");
        readCommand.put("attributes", jsonArray);
        return readCommand;
    }

    /**
     * Reads the fabric list together with the basic vendor id and product id in one request; with
     * filter false the device returns every fabric it holds, with true only the requester's, and
     * parseAttributesCommand tells the vendor id (cluster 40, id 2) apart by cluster.
     */
    public Map<String, Object> readFabricInfo(boolean filter) {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> fabricListAttr = new HashMap<>();
        fabricListAttr.put("endpointId", ENDPOINT_ID_BASE);
        fabricListAttr.put("clusterId", CLUSTER_ID_FABRIC);
        fabricListAttr.put("attributeId", ATTRIBUTE_ID_FABRIC_LIST);
        fabricListAttr.put("fabricFiltered", filter);
        jsonArray.add(fabricListAttr);
        Map<String, Object> vendorIdAttr = new HashMap<>();
        vendorIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        vendorIdAttr.put("clusterId", CLUSTER_ID_BASIC);
        vendorIdAttr.put("attributeId", ATTRIBUTE_ID_VENDOR_ID);
        jsonArray.add(vendorIdAttr);
        Map<String, Object> productIdAttr = new HashMap<>();
        productIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        productIdAttr.put("clusterId", CLUSTER_ID_BASIC);
        productIdAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_ID);
        jsonArray.add(productIdAttr);
        return createReadCommand(jsonArray);
    }

    /**
     * Reads five attributes in one request: supported and used fabric counts, commissioning window
     * status, the network commissioning feature map and the network list that holds the SSID;
     * warpAttributes and parseAttributesCommand decode exactly these ids.
     */
    public JSONObject getEnhancedData() {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> supportedFabricsAttr = new HashMap<>();
        supportedFabricsAttr.put("endpointId", ENDPOINT_ID_BASE);
        supportedFabricsAttr.put("clusterId", CLUSTER_ID_FABRIC);
        supportedFabricsAttr.put("attributeId", ATTRIBUTE_ID_FABRIC_MAX_NUM);
        supportedFabricsAttr.put("fabricFiltered", true);
        jsonArray.add(supportedFabricsAttr);
        Map<String, Object> usedFabricsAttr = new HashMap<>();
        usedFabricsAttr.put("endpointId", ENDPOINT_ID_BASE);
        usedFabricsAttr.put("clusterId", CLUSTER_ID_FABRIC);
        usedFabricsAttr.put("attributeId", ATTRIBUTE_ID_FABRIC_USED_NUM);
        usedFabricsAttr.put("fabricFiltered", true);
        jsonArray.add(usedFabricsAttr);
        Map<String, Object> windowStatusAttr = new HashMap<>();
        windowStatusAttr.put("endpointId", ENDPOINT_ID_BASE);
        windowStatusAttr.put("clusterId", CLUSTER_ID_COMMISSIONING);
        windowStatusAttr.put("attributeId", ATTRIBUTE_ID_PAIR_WINDOW_STATUS);
        windowStatusAttr.put("fabricFiltered", true);
        jsonArray.add(windowStatusAttr);

        Map<String, Object> networkAttrFeatures = new HashMap<>();
        networkAttrFeatures.put("endpointId", ENDPOINT_ID_BASE);
        networkAttrFeatures.put("clusterId", CLUSTER_ID_NETWORK);
        // 65532 is 0xFFFC, the global FeatureMap attribute id that every Matter cluster carries.
        networkAttrFeatures.put("attributeId", ATTRIBUTE_ID_NETWORK_FEATURE_MAP);
        networkAttrFeatures.put("fabricFiltered", true);
        jsonArray.add(networkAttrFeatures);

        Map<String, Object> ssidAttr = new HashMap<>();
        ssidAttr.put("endpointId", ENDPOINT_ID_BASE);
        ssidAttr.put("clusterId", CLUSTER_ID_NETWORK);
        ssidAttr.put("attributeId", ATTRIBUTE_ID_DEVICE_SSID);
        ssidAttr.put("fabricFiltered", true);
        jsonArray.add(ssidAttr);

        return createReadCommand(jsonArray);
    }

    /**
     * Returns thirteen basic-information descriptors as a bare array without the read_attributes
     * wrapper; the caller decides how to send them, for example split into smaller requests with
     * groupJSONArray and each part wrapped by createReadCommand, and warpBaseAttributes maps the
     * replies back.
     */
    public JSONArray getBasicInfoData() {
        JSONArray jsonArray = new JSONArray();

        Map<String, Object> uniqueIdAttr = new HashMap<>();
        uniqueIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        uniqueIdAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        uniqueIdAttr.put("attributeId", ATTRIBUTE_ID_UNIQUE_ID); // UniqueId属性ID
        uniqueIdAttr.put("fabricFiltered", true);
        jsonArray.add(uniqueIdAttr);

        Map<String, Object> serialNumberAttr = new HashMap<>();
        serialNumberAttr.put("endpointId", ENDPOINT_ID_BASE);
        serialNumberAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        serialNumberAttr.put("attributeId", ATTRIBUTE_ID_SERIAL_NUMBER); // SerialNumber属性ID
        serialNumberAttr.put("fabricFiltered", true);
        jsonArray.add(serialNumberAttr);

        //14
        Map<String, Object> productLabelAttr = new HashMap<>();
        productLabelAttr.put("endpointId", ENDPOINT_ID_BASE);
        productLabelAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        productLabelAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_LABEL); // ProductLabel属性ID
        productLabelAttr.put("fabricFiltered", true);
        jsonArray.add(productLabelAttr);

        //13
        Map<String, Object> productUrlAttr = new HashMap<>();
        productUrlAttr.put("endpointId", ENDPOINT_ID_BASE);
        productUrlAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        productUrlAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_URL); // productUrl属性ID
        productUrlAttr.put("fabricFiltered", true);
        jsonArray.add(productUrlAttr);

        //Software Version String 10
        Map<String, Object> softwareVersionStrAttr = new HashMap<>();
        softwareVersionStrAttr.put("endpointId", ENDPOINT_ID_BASE);
        softwareVersionStrAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        softwareVersionStrAttr.put("attributeId", ATTRIBUTE_ID_SOFTWARE_VERSION_STR); // softwareVersionStr属性ID
        softwareVersionStrAttr.put("fabricFiltered", true);
        jsonArray.add(softwareVersionStrAttr);

        //Software Version 9 (built but not added to the request)
        Map<String, Object> softwareVersionAttr = new HashMap<>();
        softwareVersionAttr.put("endpointId", ENDPOINT_ID_BASE);
        softwareVersionAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        softwareVersionAttr.put("attributeId", ATTRIBUTE_ID_SOFTWARE_VERSION); // softwareVersion属性ID
        softwareVersionAttr.put("fabricFiltered", true);


        //Hardware Version String 8
        Map<String, Object> hardwareVersionStrAttr = new HashMap<>();
        hardwareVersionStrAttr.put("endpointId", ENDPOINT_ID_BASE);
        hardwareVersionStrAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        hardwareVersionStrAttr.put("attributeId", ATTRIBUTE_ID_HARDWARE_VERSION_STR); // hardwareStr属性ID
        hardwareVersionStrAttr.put("fabricFiltered", true);
        jsonArray.add(hardwareVersionStrAttr);

        //Hardware Version 7
        Map<String, Object> hardwareVersionAttr = new HashMap<>();
        hardwareVersionAttr.put("endpointId", ENDPOINT_ID_BASE);
        hardwareVersionAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        hardwareVersionAttr.put("attributeId", ATTRIBUTE_ID_HARDWARE_VERSION); // hardwareVersion属性ID
        hardwareVersionAttr.put("fabricFiltered", true);
        jsonArray.add(hardwareVersionAttr);


        //Location 6
        Map<String, Object> locationAttr = new HashMap<>();
        locationAttr.put("endpointId", ENDPOINT_ID_BASE);
        locationAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        locationAttr.put("attributeId", ATTRIBUTE_ID_LOCATION); // Location属性ID
        locationAttr.put("fabricFiltered", true);
        jsonArray.add(locationAttr);

        // NodeLabel 5
        Map<String, Object> nodeLabelAttr = new HashMap<>();
        nodeLabelAttr.put("endpointId", ENDPOINT_ID_BASE);
        nodeLabelAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        nodeLabelAttr.put("attributeId", ATTRIBUTE_ID_NODE_LABEL); // Node Label属性ID
        nodeLabelAttr.put("fabricFiltered", true);
        jsonArray.add(nodeLabelAttr);

        //ProductId 4
        Map<String, Object> productIdAttr = new HashMap<>();
        productIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        productIdAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        productIdAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_ID); // ProductId属性ID
        productIdAttr.put("fabricFiltered", true);
        jsonArray.add(productIdAttr);

        //ProductName 3
        Map<String, Object> productNameAttr = new HashMap<>();
        productNameAttr.put("endpointId", ENDPOINT_ID_BASE);
        productNameAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        productNameAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_NAME); // ProductName属性ID
        productNameAttr.put("fabricFiltered", true);
        jsonArray.add(productNameAttr);


        // VendorId 2
        Map<String, Object> vendorIdAttr = new HashMap<>();
        vendorIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        vendorIdAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        vendorIdAttr.put("attributeId", ATTRIBUTE_ID_VENDOR_ID); // VendorId属性ID
        vendorIdAttr.put("fabricFiltered", true);
        jsonArray.add(vendorIdAttr);

        // VendorName 1
        Map<String, Object> vendorNameAttr = new HashMap<>();
        vendorNameAttr.put("endpointId", ENDPOINT_ID_BASE);
        vendorNameAttr.put("clusterId", CLUSTER_ID_BASIC); // Basic Information Cluster
        vendorNameAttr.put("attributeId", ATTRIBUTE_ID_VENDOR_NAME); // VendorName属性ID
        vendorNameAttr.put("fabricFiltered", true);
        jsonArray.add(vendorNameAttr);

        return jsonArray;
    }


    /**
     * Mutates the given channel list in place so it always ends with exactly one THING_MATTER
     * entry added when none exists; an existing entry leaves the list untouched.
     */
    public void detectReplenishChannels(List<DeviceRespBean.CommunicationModuleT> modules) {
        int size = modules.size();
        boolean hasThingMatterType = false;
        for (int index = 0; index < size; index++) {
            DeviceRespBean.CommunicationModuleT next = modules.get(index);
            // The first pass only checks for presence, so a list that already has the Matter
            // channel anywhere keeps its order.
            if (next.getType() == CommunicationEnum.THING_MATTER.getType()) {
                hasThingMatterType = true;
                break;
            }
        }
        if (!hasThingMatterType) {
            int matterIndex = -1;
            //优先插到lan后
            for (int index = 0; index < size; index++) {
                DeviceRespBean.CommunicationModuleT next = modules.get(index);

                // The first LAN entry wins; for a list [A, LAN, B] the Matter channel goes to
                // index 2, giving [A, LAN, Matter, B], and with no LAN it is appended at the end.
                if (next.getType() == CommunicationEnum.LAN.getType()) {
                    matterIndex = index;
                    break;
                }

            }

            // The new module only has its type set; every other field stays at the bean's
            // defaults.
            final DeviceRespBean.CommunicationModuleT matterChannel = new DeviceRespBean.CommunicationModuleT();
            matterChannel.setType(CommunicationEnum.THING_MATTER.getType());
            if (matterIndex != -1) {
                modules.add(matterIndex + 1, matterChannel);
            } else {
                modules.add(matterChannel);
            }

        }
    }

    /**
     * Parses a raw reply string whose attributes sit under data.attributes; an empty or null
     * string returns null rather than an empty bean, while a present but empty list returns a bean
     * with nothing set.
     */
    public ThingMatterAttributeBasicInfo warpBaseAttributes(String result) {
        ThingMatterAttributeBasicInfo thingMatterAttributeBasicInfo = null;

        if (TextUtils.isEmpty(result)) {
            return thingMatterAttributeBasicInfo;
        }

        // A reply missing "data" or "attributes" makes these chained calls return null and the
        // loop below throw, so the string must be a full read_attributes reply.
        JSONArray attributes = JSON.parseObject(result).getJSONObject("data")
                .getJSONArray("attributes");
        thingMatterAttributeBasicInfo = new ThingMatterAttributeBasicInfo();

        for (int i = 0; i < attributes.size(); i++) {
            JSONObject attributeData = attributes.getJSONObject(i);
            // getLong returns a boxed Long and unboxing it throws when "attributeId" or
            // "clusterId" is missing, so each entry must carry both keys, even error entries.
            long attributeId = attributeData.getLong("attributeId");
            long clusterId = attributeData.getLong("clusterId");
            // An entry with a "code" is a per-attribute error; it is only logged and the bean
            // field stays unset, so one failed attribute does not spoil the rest.
            if (attributeData.containsKey("code")) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
            } else {
                //vender name
                if (attributeId == ATTRIBUTE_ID_VENDOR_NAME) {
                    thingMatterAttributeBasicInfo.setVendorName(attributeData.getString("payload"));
                }
                if (attributeId == ATTRIBUTE_ID_VENDOR_ID) {
                    // getInteger may yield null for a missing payload, whereas the getIntValue
                    // calls below yield 0 in that case.
                    thingMatterAttributeBasicInfo.setVendorId(attributeData.getInteger("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_NAME) {
                    thingMatterAttributeBasicInfo.setProductName(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_ID) {
                    thingMatterAttributeBasicInfo.setProductId(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_NODE_LABEL) {
                    thingMatterAttributeBasicInfo.setNodeLabel(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_LOCATION) {
                    thingMatterAttributeBasicInfo.setLocation(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION) {
                    thingMatterAttributeBasicInfo.setHardwareVersion(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION_STR) {
                    thingMatterAttributeBasicInfo.setHardwareVersionString(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION) {
                    thingMatterAttributeBasicInfo.setSoftwareVersion(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION_STR) {
                    thingMatterAttributeBasicInfo.setSoftwareVersionString(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_URL) {
                    thingMatterAttributeBasicInfo.setProductURL(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_LABEL) {
                    thingMatterAttributeBasicInfo.setProductLabel(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_SERIAL_NUMBER) {
                    thingMatterAttributeBasicInfo.setSerialNumber(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_UNIQUE_ID) {
                    thingMatterAttributeBasicInfo.setUniqueId(attributeData.getString("payload"));
                }
            }
        }
        return thingMatterAttributeBasicInfo;
    }

    /**
     * Same mapping as the string overload but starts from an already extracted attribute array; an
     * empty array logs and returns null, and a null array throws on isEmpty.
     */
    public ThingMatterAttributeBasicInfo warpBaseAttributes(JSONArray attributes) {
        ThingMatterAttributeBasicInfo matterAttributeBasicInfo;
        if (attributes.isEmpty()) {
            L.w("warpBaseAttributes", "jsonArray is empty. ");
            return null;
        }
        matterAttributeBasicInfo = new ThingMatterAttributeBasicInfo();

        for (int i = 0; i < attributes.size(); i++) {
            JSONObject attributeData = attributes.getJSONObject(i);
            long attributeId = attributeData.getLong("attributeId");
            long clusterId = attributeData.getLong("clusterId");
            // Failed attributes are logged by id and cluster and skipped, leaving their bean field
            // at its default.
            if (attributeData.containsKey("code")) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
            } else {
                //vender name
                if (attributeId == ATTRIBUTE_ID_VENDOR_NAME) {
                    matterAttributeBasicInfo.setVendorName(attributeData.getString("payload"));
                }
                if (attributeId == ATTRIBUTE_ID_VENDOR_ID) {
                    matterAttributeBasicInfo.setVendorId(attributeData.getInteger("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_NAME) {
                    matterAttributeBasicInfo.setProductName(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_ID) {
                    matterAttributeBasicInfo.setProductId(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_NODE_LABEL) {
                    matterAttributeBasicInfo.setNodeLabel(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_LOCATION) {
                    matterAttributeBasicInfo.setLocation(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION) {
                    matterAttributeBasicInfo.setHardwareVersion(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION_STR) {
                    matterAttributeBasicInfo.setHardwareVersionString(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION) {
                    matterAttributeBasicInfo.setSoftwareVersion(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION_STR) {
                    matterAttributeBasicInfo.setSoftwareVersionString(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_URL) {
                    matterAttributeBasicInfo.setProductURL(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_PRODUCT_LABEL) {
                    matterAttributeBasicInfo.setProductLabel(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_SERIAL_NUMBER) {
                    matterAttributeBasicInfo.setSerialNumber(attributeData.getString("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_UNIQUE_ID) {
                    matterAttributeBasicInfo.setUniqueId(attributeData.getString("payload"));
                }
            }
        }
        return matterAttributeBasicInfo;
    }

    /**
     * Parses the pipeline envelope into PipelineData and returns only its data part; the outer
     * fields are dropped.
     */
    public PipelineData.CommandData parseCommand(String pipelineJson) {
        return JSON.parseObject(pipelineJson, PipelineData.class).data;
    }

    /**
     * Builds an on-network-only setup payload from the passcode object and renders it both as QR
     * content and as the manual pairing code, so a second commissioner can join the window opened
     * by getOpenParingWindowCommand with either form.
     */
    public IThingMatterMultipleFabricDevice.SetupCodePayload generateSetupCodePayload(IThingMatterMultipleFabricDevice.MultipleFabricPasscode payload) {
        SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
        SetupPayload setupPayload = new SetupPayload();
        try {
            setupPayload.vendorId = payload.vendorId;
            // Version 0 and commissioning flow 0 are the standard values for a normal payload;
            // only the ON_NETWORK discovery capability is set because the device is already on the
            // network when a window is opened.
            setupPayload.version = 0;
            setupPayload.productId = payload.pid;
            setupPayload.commissioningFlow = 0;
            setupPayload.discoveryCapabilities = new HashSet<>();
            setupPayload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
            setupPayload.discriminator = payload.discriminator;
            setupPayload.setupPinCode = payload.passcode;
            String qr = setupPayloadParser.getQrCodeFromPayload(setupPayload);
            String manual = setupPayloadParser.getManualEntryCodeFromPayload(setupPayload);
            IThingMatterMultipleFabricDevice.SetupCodePayload setupCodePayload = new IThingMatterMultipleFabricDevice.SetupCodePayload();
            setupCodePayload.qrCodeContent = qr;
            setupCodePayload.setupCode = manual;
            return setupCodePayload;

        } catch (SetupPayloadParser.SetupPayloadException e) {
            // The checked parser exception is rethrown unchecked, so a bad passcode or
            // discriminator surfaces as a RuntimeException at the caller.
            throw new RuntimeException(e);
        }

    }

    /**
     * Splits an array into consecutive chunks of at most size elements, keeping order; 13 items
     * with size 5 give ceil(13/5)=3 groups of 5, 5 and 3, and an empty array gives an empty list.
     * size must be positive, and each element must be a JSON object because it is read with
     * getJSONObject.
     */
    public List<JSONArray> groupJSONArray(JSONArray originalArray, int size) {
        List<JSONArray> groups = new ArrayList<>();

        int totalSize = originalArray.size();
        int numGroups = (int) Math.ceil((double) totalSize / size);

        for (int i = 0; i < numGroups; i++) {
            int start = i * size;
            int end = Math.min(start + size, totalSize);

            JSONArray group = new JSONArray();
            for (int j = start; j < end; j++) {
                group.add(originalArray.getJSONObject(j));
            }

            groups.add(group);
        }

        return groups;
    }

    /**
     * Decodes a raw attribute array, the reply to getEnhancedData or the fabric reads, into a
     * MatterFabricAttributeBean; unlike parseAttributesCommand it does not read basic vendor or
     * product ids and keeps fabric labels as the device sent them.
     */
    public MatterFabricAttributeBean warpAttributes(JSONArray attributes, String deviceId) {
        L.w("publishCommand", "publishCommand payload: " + attributes);
        MatterFabricAttributeBean matterFabricAttributeBean = new MatterFabricAttributeBean();
        for (int i = 0; i < attributes.size(); i++) {
            JSONObject attributeData = attributes.getJSONObject(i);
            long attributeId = attributeData.getLong("attributeId");
            long clusterId = attributeData.getLong("clusterId");
            if (attributeData.containsKey("code")) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
            } else {
                // Any attribute with id 0 lands here whatever its cluster; the flag is true when
                // the payload is 0.
                if (attributeId == ATTRIBUTE_ID_PAIR_WINDOW_STATUS) {
                    matterFabricAttributeBean.setWindowStatus(attributeData.getIntValue("payload") == 0);
                }
                // The network list is checked by cluster because id 1 also names the fabric list
                // in cluster 62.
                if (attributeId == ATTRIBUTE_ID_DEVICE_SSID && clusterId == CLUSTER_ID_NETWORK) {
                    JSONArray payload = attributeData.getJSONArray("payload");
                    if (payload.isEmpty()) {
                        L.w("warpAttributes", "network info is empty.");
                        // An empty network list skips only this attribute; continue moves on to
                        // the next entry so the remaining fields still get parsed.
                        continue;
                    }
                    JSONObject networkJson = payload.getJSONObject(0);
                    String networkID;
                    // The network entry arrives in one of two shapes: a named "networkID" byte
                    // field, or field "0" holding Base64 text that may carry a "base64:" prefix;
                    // both end up as a String built from the raw SSID bytes.
                    if (networkJson.containsKey("networkID")) {
                        byte[] networkIDBytes = networkJson.getBytes("networkID");
                        networkID = new String(networkIDBytes);
                    } else {
                        networkID = networkJson.getString("0");
                        if (networkID.contains("base64")) {
                            // strip the "base64:" prefix
                            networkID = networkID.substring(networkID.indexOf(":") + 1);
                        }
                        // new String uses the platform default charset, so the SSID bytes are read
                        // as UTF-8 on Android.
                        networkID = new String(Base64Utils.decode(networkID));
                    }
                    matterFabricAttributeBean.setSsidName(networkID);
                }
                if (attributeId == ATTRIBUTE_ID_FABRIC_MAX_NUM && clusterId == CLUSTER_ID_FABRIC) {
                    matterFabricAttributeBean.setSupportedFabrics(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_FABRIC_USED_NUM) {
                    matterFabricAttributeBean.setSupportedFabricsUsed(attributeData.getIntValue("payload"));
                }

                if (attributeId == ATTRIBUTE_ID_NETWORK_FEATURE_MAP) {
                    // FeatureMap is a bitmap, but this sets the flag only when the whole value
                    // equals 1; any other combination of bits, 1 plus other bits included, yields
                    // false.
                    matterFabricAttributeBean.setMultiModeDev(attributeData.getLong("payload") == 1);
                }

                if (attributeId == ATTRIBUTE_ID_FABRIC_INDEX) {
                    matterFabricAttributeBean.setCurrentFabricIndex(attributeData.getIntValue("payload"));
                }
                // The cluster check keeps this apart from the SSID list and vendor name, which
                // share id 1.
                if (attributeId == ATTRIBUTE_ID_FABRIC_LIST && clusterId == CLUSTER_ID_FABRIC) {//multiple fabrics
                    ThingMatterDeviceBean matterDeviceBean = MatterDeviceCacheManager.getInstance()
                            .getMatterDeviceBean(deviceId);
                    if (matterDeviceBean == null) {
                        L.w("fabric", "The model for the current device does not exist" + deviceId);
                        // Returning here stops the loop, so any attributes after the fabric list
                        // in the same reply are left unparsed in the returned bean.
                        return matterFabricAttributeBean;
                    }
                    // The cached device's fabric id plus node id is the key that marks this
                    // controller's own entry; for a cached fabric id 1 and node id 5 the target is
                    // 6, and an entry with fabric 1 and node 5 becomes current.
                    long targetId = matterDeviceBean.getFabricId() + matterDeviceBean.getNodeId();
                    JSONArray payload = attributeData.getJSONArray("payload");
                    ArrayList<OperationalFabricInfo> fabricInfoList = new ArrayList<>();
                    OperationalFabricInfo currentFabricInfo = null;
                    for (int m = 0; m < payload.size(); m++) {
                        JSONObject jsonObject = payload.getJSONObject(m);
                        // Fabric descriptor fields come keyed by their Matter field tags: 2 vendor
                        // id, 3 fabric id, 4 node id, 5 label and 254 the fabric index; getInteger
                        // and getLong return boxed values, so a missing field throws on unboxing.
                        int vendorId = jsonObject.getInteger("2");
                        long fabricId = jsonObject.getLong("3");
                        long nodeId = jsonObject.getLong("4");
                        String label = jsonObject.getString("5");

                        int fabricIndex = jsonObject.getInteger("254");

                        OperationalFabricInfo fabricInfo = new OperationalFabricInfo(vendorId, fabricId, nodeId, label, fabricIndex);
                        // When no entry matches, currentFabricInfo stays null and the bean gets a
                        // full list with no current entry; when several match, the last one wins.
                        if (targetId == fabricId + nodeId) {
                            fabricInfo.isCurrent = true;
                            currentFabricInfo = fabricInfo;
                        }
                        fabricInfoList.add(fabricInfo);
                    }
                    matterFabricAttributeBean.setFabricInfoList(fabricInfoList);
                    matterFabricAttributeBean.setOperationalFabricInfo(currentFabricInfo);
                }
            }
        }
        return matterFabricAttributeBean;
    }

    /**
     * Typed counterpart of warpAttributes: it reads a full PipelineData reply, also picks up the
     * basic vendor and product ids sent by readFabricInfo, and swaps known vendor ids for fixed
     * labels through dealLabel.
     */
    public MatterFabricAttributeBean parseAttributesCommand(String data, String deviceId) {
        L.w("publishCommand", "parseAttributesCommand payload: " + data);
        PipelineData jsonData = JSON.parseObject(data, PipelineData.class);
        // A reply without data or attributes makes this line or the loop throw, so the string must
        // be a complete read reply.
        List<PipelineData.CommandData.Attribute> attributes = jsonData.data.attributes;
        MatterFabricAttributeBean matterFabricAttributeBean = new MatterFabricAttributeBean();
        for (int i = 0; i < attributes.size(); i++) {
            PipelineData.CommandData.Attribute attributeData = attributes.get(i);
            long attributeId = attributeData.attributeId;
            long clusterId = attributeData.clusterId;
            // Failed attributes carry a non-null code; they are logged by id and cluster and leave
            // their field unset.
            if (attributeData.code != null) {
                L.w("warpAttributes", String.format("attributeId is :%d ,clusterId is: %d", attributeId, clusterId));
            } else {
                if (attributeId == ATTRIBUTE_ID_PAIR_WINDOW_STATUS) {
                    // Payloads are deserialized as plain Objects, so these casts require fastjson
                    // to have produced an Integer; a numeric value parsed as Long would throw
                    // ClassCastException.
                    matterFabricAttributeBean.setWindowStatus(((Integer) attributeData.payload) == 0);
                }
                if (attributeId == ATTRIBUTE_ID_DEVICE_SSID && clusterId == CLUSTER_ID_NETWORK) {
                    // The network list must have been deserialized as a JSONArray for this cast to
                    // hold.
                    JSONArray payload = (JSONArray) attributeData.payload;
                    if (payload.isEmpty()) {
                        L.w("warpAttributes", "network info is empty.");
                        continue;
                    }
                    JSONObject networkJson = payload.getJSONObject(0);
                    String networkID;
                    if (networkJson.containsKey("networkID")) {
                        byte[] networkIDBytes = networkJson.getBytes("networkID");
                        networkID = new String(networkIDBytes);
                    } else {
                        networkID = networkJson.getString("0");
                        if (networkID.contains("base64")) {
                            // strip the "base64:" prefix
                            networkID = networkID.substring(networkID.indexOf(":") + 1);
                        }
                        networkID = new String(Base64Utils.decode(networkID));
                    }
                    matterFabricAttributeBean.setSsidName(networkID);
                }
                // The cluster check keeps this apart from the basic vendor id (also id 2), which
                // readFabricInfo requests in the same reply.
                if (attributeId == ATTRIBUTE_ID_FABRIC_MAX_NUM && clusterId == CLUSTER_ID_FABRIC) {
                    matterFabricAttributeBean.setSupportedFabrics((Integer) attributeData.payload);
                }

                if (attributeId == ATTRIBUTE_ID_FABRIC_USED_NUM) {
                    matterFabricAttributeBean.setSupportedFabricsUsed((Integer) attributeData.payload);
                }

                if (attributeId == ATTRIBUTE_ID_NETWORK_FEATURE_MAP) {
                    // Unlike warpAttributes, this compares an Integer cast, so a feature map that
                    // exceeds int range would fail the cast before the comparison.
                    matterFabricAttributeBean.setMultiModeDev(((Integer) attributeData.payload) == 1);
                }

                if (attributeId == ATTRIBUTE_ID_FABRIC_INDEX) {
                    matterFabricAttributeBean.setCurrentFabricIndex(((Integer) attributeData.payload));
                }
                // Product id 4 and vendor id 2 are read only from cluster 40, the entries added by
                // readFabricInfo.
                if (attributeId == ATTRIBUTE_ID_PRODUCT_ID && clusterId == CLUSTER_ID_BASIC) {

                    matterFabricAttributeBean.setCurrentProductId(((Integer) attributeData.payload));
                }

                if (attributeId == ATTRIBUTE_ID_VENDOR_ID && clusterId == CLUSTER_ID_BASIC) {
                    matterFabricAttributeBean.setCurrentDevVendorId(((Integer) attributeData.payload));
                }
                if (attributeId == ATTRIBUTE_ID_FABRIC_LIST && clusterId == CLUSTER_ID_FABRIC) {//multiple fabrics
                    ThingMatterDeviceBean matterDeviceBean = MatterDeviceCacheManager.getInstance()
                            .getMatterDeviceBean(deviceId);
                    if (matterDeviceBean == null) {
                        L.w("fabric", "The model for the current device does not exist： " + deviceId);
                        // As in warpAttributes, a missing cached device ends the whole parse here
                        // and later attributes are not read.
                        return matterFabricAttributeBean;
                    }
                    // Uses the same fabric-plus-node sum as warpAttributes to mark this
                    // controller's entry.
                    long targetId = matterDeviceBean.getFabricId() + matterDeviceBean.getNodeId();
                    JSONArray payload = (JSONArray) attributeData.payload;
                    ArrayList<OperationalFabricInfo> fabricInfoList = new ArrayList<>();
                    OperationalFabricInfo currentFabricInfo = null;
                    for (int m = 0; m < payload.size(); m++) {
                        JSONObject jsonObject = payload.getJSONObject(m);
                        int vendorId = jsonObject.getInteger("2");
                        long fabricId = jsonObject.getLong("3");
                        long nodeId = jsonObject.getLong("4");
                        String label = jsonObject.getString("5");

                        int fabricIndex = jsonObject.getInteger("254");
                        // Known vendor ids get a fixed display label; any other id keeps the label
                        // stored on the device.
                        label = dealLabel(vendorId, label);

                        L.i("parseAttributesCommand", "dealLabel: " + label);

                        OperationalFabricInfo fabricInfo = new OperationalFabricInfo(vendorId, fabricId, nodeId, label, fabricIndex);
                        if (targetId == fabricId + nodeId) {
                            fabricInfo.isCurrent = true;
                            currentFabricInfo = fabricInfo;
                        }
                        fabricInfoList.add(fabricInfo);
                    }
                    matterFabricAttributeBean.setFabricInfoList(fabricInfoList);
                    matterFabricAttributeBean.setOperationalFabricInfo(currentFabricInfo);
                }
            }
        }
        return matterFabricAttributeBean;
    }
}
