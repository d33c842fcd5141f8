/*
 * Static helpers that read and write Matter attributes on a connected device and pass the results
 * to SDK callbacks that carry string error codes. Most methods take a controller from
 * MatterControllerManager (the main one, or the one for a fabric), build ChipAttributePath lists,
 * call readPath or write with a 3000 ms timeout, and walk the reported NodeState down through
 * EndpointState, ClusterState and AttributeState. Others work through typed ChipClusters objects
 * bound to a device pointer. readEndpoints, readPartsList and readEndpointTypes form a chain of
 * two reads: the root PartsList first, then the device types of each listed endpoint.
 * readAttributes and readEndpointTypes each reset a static error counter that a synchronized
 * report method counts up, so a failed path reaches the caller only once every requested path has
 * failed.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.WriteAttributesCallback;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSONArray;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * All members are static, so callers use the class without an instance, and the two error counters
 * below are shared by every read in flight.
 */
public class MatterClustersOperate {
    public static final String TAG = "thing_matter MatterClustersOperate";
    /**
     * Endpoint 0 is where the vendor, Basic Information, Power Source, Operational Credentials and
     * Access Control reads go, and it is where the PartsList that lists the other endpoints is
     * read.
     */
    public static final int ROOT_ENDPOINT_ID = 0;
    /**
     * Vendor cluster on endpoint 0; the three vendor attribute ids below are read from it by
     * readThingUuidAndPid and readDiscriminator.
     */
    public static final long THING_CLUSTER_ID = 0x125DFC00L;
    public static final long THING_PID_ATTRIBUTE_ID = 0x125D0005L;
    public static final long THING_UUID_ATTRIBUTE_ID = 0x125D0006L;
    public static final long THING_DISCRIMINATOR_ATTRIBUTE_ID = 0x125D0004L;
    /**
     * Basic Information cluster: readVid reads the vendor id from it, and readPartsBasicInfo reads
     * the product name and label.
     */
    public static final long BASIC_INFORMATION_CLUSTER_ID = 0x28;
    public static final long PRODUCT_NAME_ATTRIBUTE_ID = 0x03;
    public static final long PRODUCT_LABEL_ATTRIBUTE_ID = 0x0A;
    public static final long UNUSED_ATTRIBUTE_ID_4 = 0x04;
    public static final long VENDOR_ID_ATTRIBUTE_ID = 0x02;
    /**
     * Power Source cluster, whose FeatureMap readPartsBasicInfo reads; a failure on that one path
     * is tolerated and the value falls back to 0.
     */
    public static final long POWER_SOURCE_CLUSTER_ID = 0x2f;
    public static final long FEATURE_MAP_ATTRIBUTE_ID = 0xFFFC;
    /**
     * The Descriptor cluster's PartsList on endpoint 0 holds the child endpoint ids that
     * readEndpointTypes then queries one by one.
     */
    public static final int PARTS_LIST_ATTRIBUTE_ID = 0x0003;
    public static final int DESCRIPTOR_CLUSTER_ID = 0x001d;
    /**
     * Passed as the last timeout argument of every readPath and write call in this class.
     */
    public static final int TIMEOUT_MS = 3000;
    /**
     * Set to 0 by readEndpointTypes before each read and raised by reportEndpointReadError;
     * volatile makes the reset visible to the callback threads.
     */
    public static volatile int endpointReadErrorCount = 0;
    /**
     * Set to 0 by readAttributes before each read and raised by reportAttributeReadError, which
     * compares it with the number of requested paths.
     */
    public static volatile int attributeReadErrorCount = 0;
    public static MatterClustersOperate instance;

    /**
     * Reads both vendor attributes in one request through the main controller, not a per-fabric
     * one, and reports success only when the endpoint, the cluster and both attributes are in the
     * report. The pair holds the uuid first and the pid second. Every failure, including a missing
     * controller, is reported as "3037".
     */
    public static void readThingUuidAndPid(long devicePointer, IThingResultCallback<Pair<String, String>> resultCallback) {
        ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
        if (mainDeviceController == null) {
            L.e(TAG, "Main DeviceController not initialized.");
            if (null != resultCallback) {
                resultCallback.onError("3037", "Main DeviceController not initialized.");
            }
            return;
        }

        // Thing cluster id and attribute id
        ArrayList<ChipAttributePath> attributePathList = new ArrayList<>();
        attributePathList.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, THING_CLUSTER_ID, THING_UUID_ATTRIBUTE_ID));
        attributePathList.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, THING_CLUSTER_ID, THING_PID_ATTRIBUTE_ID));
        try {
            // Arguments after the callback: the device pointer, the attribute paths, no event
            // paths, a fabric-filtered read, and the timeout. A Throwable thrown while the request
            // is being started is caught below and reported as "3037".
            mainDeviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onDone() {
                            // Only delegates to the default; the result comes from onReport or
                            // onError, never from here.
                            ReportCallback.super.onDone();
                        }

                        @Override
                        public void onReport(NodeState nodeState) {
                            // Each level is checked in turn; if the endpoint, the cluster or
                            // either attribute is missing, control falls through to the error
                            // after the nested blocks.
                            EndpointState endpointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                            if (endpointState != null) {
                                ClusterState clusterState = endpointState.getClusterState(THING_CLUSTER_ID);
                                if (clusterState != null) {
                                    AttributeState uuidAttributeState = clusterState.getAttributeState(THING_UUID_ATTRIBUTE_ID);
                                    if (uuidAttributeState != null) {
                                        // readStringAttribute falls back to the "value" field of
                                        // the attribute JSON when the typed value is empty, so the
                                        // uuid and pid can be an empty string on success.
                                        String uuid = readStringAttribute(uuidAttributeState);
                                        AttributeState pidAttributeState = clusterState.getAttributeState(THING_PID_ATTRIBUTE_ID);
                                        if (pidAttributeState != null) {
                                            String pid = readStringAttribute(pidAttributeState);
                                            if (resultCallback != null) {
                                                resultCallback.onSuccess(new Pair<>(uuid, pid));
                                            }
                                            // Returning here skips the "empty" error below, so a
                                            // complete report gives exactly one onSuccess.
                                            return;
                                        }
                                    }
                                }
                            }

                            // Reached when any of the four lookups above returned null.
                            if (null != resultCallback) {
                                L.e(TAG, "Thing uuid or pid is empty.");
                                resultCallback.onError("3037",
                                        "Thing uuid or pid is empty.");
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.w(TAG, "readThingUuid error: ", e);
                            // A failed path is missing from onReport too, which reports it; only a failed request is reported here.
                            if (null != resultCallback && null == attributePath) {
                                resultCallback.onError("3037", e.toString());
                            }
                        }
                    },
                    devicePointer, attributePathList, null, true, TIMEOUT_MS);
        } catch (Throwable t) {
            String errorMsg = "Read cluster exception: " + t;
            L.e(TAG, errorMsg);
            if (null != resultCallback) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Reads the vendor id from Basic Information on endpoint 0, using the controller of the given
     * fabric. A missing controller is reported as "3028"; a missing value or a failed request as
     * "3037".
     */
    public static void readVid(long fabricId, long devicePointer, IThingResultCallback<Integer> resultCallback) {
        ChipDeviceController deviceController = MatterControllerManager.getInstance().getControllerForFabric(fabricId);
        if (deviceController == null) {
            L.e(TAG, "DeviceController not initialized.");
            if (null != resultCallback) {
                resultCallback.onError("3028", "DeviceController not initialized.");
            }
            return;
        }

        // Basic Information cluster id and attribute id
        ArrayList<ChipAttributePath> attributePathList = new ArrayList<>();
        attributePathList.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, BASIC_INFORMATION_CLUSTER_ID, VENDOR_ID_ATTRIBUTE_ID));
        try {
            deviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onDone() {
                            ReportCallback.super.onDone();
                        }

                        @Override
                        public void onReport(NodeState nodeState) {
                            EndpointState endpointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                            if (endpointState != null) {
                                ClusterState clusterState = endpointState.getClusterState(BASIC_INFORMATION_CLUSTER_ID);
                                if (clusterState != null) {
                                    AttributeState vidAttributeState = clusterState.getAttributeState(VENDOR_ID_ATTRIBUTE_ID);
                                    if (vidAttributeState != null) {
                                        // The report value is cast to Integer; a value of another
                                        // type would throw a ClassCastException inside the
                                        // callback.
                                        Integer vid = (Integer) vidAttributeState.getValue();

                                        if (null != resultCallback) {
                                            resultCallback.onSuccess(vid);
                                        }
                                        return;
                                    }
                                }
                            }

                            // Reached when the endpoint, the cluster or the vendor id attribute is
                            // missing from the report.
                            if (null != resultCallback) {
                                L.e(TAG, "Vid is empty.");
                                resultCallback.onError("3037",
                                        "Vid is empty.");
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.e(TAG, "readVid error: ", e);
                            // A failed path is missing from onReport too, which reports it; only a failed request is reported here.
                            if (null != resultCallback && null == attributePath) {
                                resultCallback.onError("3037", e.toString());
                            }
                        }
                    },
                    devicePointer, attributePathList, null, true, TIMEOUT_MS);
        } catch (Throwable t) {
            String errorMsg = "Read cluster exception: " + t;
            L.e(TAG, errorMsg);
            if (null != resultCallback) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Reads the discriminator from the vendor cluster on endpoint 0 of the device behind the
     * pointer, through the controller of the given fabric. Every failure is reported as "3037".
     */
    public static void readDiscriminator(long fabricId, long devicePointer, IThingResultCallback<Integer> resultCallback) {
        // The controller is chosen by fabric, as in readVid; its absence is the only "3028" case
        // here.
        ChipDeviceController deviceController = MatterControllerManager.getInstance().getControllerForFabric(fabricId);
        if (deviceController == null) {
            L.e(TAG, "DeviceController not initialized.");
            if (null != resultCallback) {
                resultCallback.onError("3028", "DeviceController not initialized.");
            }
            return;
        }
        ArrayList<ChipAttributePath> attributePathList = new ArrayList<>();
        attributePathList.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, THING_CLUSTER_ID, THING_DISCRIMINATOR_ATTRIBUTE_ID));
        try {
            deviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onReport(NodeState nodeState) {
                            EndpointState endpointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                            // The chained ternaries turn any missing level into null, so the
                            // single check below covers all three lookups.
                            ClusterState clusterState = endpointState == null ? null : endpointState.getClusterState(THING_CLUSTER_ID);
                            AttributeState attributeState = clusterState == null ? null : clusterState.getAttributeState(THING_DISCRIMINATOR_ATTRIBUTE_ID);
                            // The instanceof test guards the cast: a value that is not an Integer
                            // is reported as empty, just like a missing attribute.
                            if (attributeState != null && attributeState.getValue() instanceof Integer) {
                                if (null != resultCallback) {
                                    resultCallback.onSuccess((Integer) attributeState.getValue());
                                }
                            } else if (null != resultCallback) {
                                resultCallback.onError("3037", "Discriminator is empty.");
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.w(TAG, "readDiscriminator error: ", e);
                            // Only a failure of the whole request is reported here; a failed path
                            // is left out of the report, where onReport reports it.
                            if (null == attributePath && null != resultCallback) {
                                resultCallback.onError("3037", e.toString());
                            }
                        }
                    },
                    devicePointer, attributePathList, null, true, TIMEOUT_MS);
        } catch (Throwable t) {
            L.e(TAG, "Read cluster exception: " + t);
            if (null != resultCallback) {
                resultCallback.onError("3037", "Read cluster exception: " + t);
            }
        }
    }

    /**
     * Reads the Network Commissioning FeatureMap straight through a typed cluster object on the
     * given endpoint, without asking MatterControllerManager for a controller. The callback is
     * called without a null check, so callers must pass one. Errors are reported as "3037" with
     * the exception message.
     */
    public static void readNetworkType(long devicePointer, int endpointId, final IMatterAttributeCallback<MatterDeviceTypeEnum> callback) {
        // Network Commissioning cluster FeatureMap
        ChipClusters.NetworkCommissioningCluster networkCommissioningCluster = new ChipClusters.NetworkCommissioningCluster(devicePointer, endpointId);
        networkCommissioningCluster.readFeatureMapAttribute(new ChipClusters.LongAttributeCallback() {
            @Override
            public void onSuccess(long value) {
                // The long FeatureMap is narrowed to int and mapped by MatterDeviceTypeEnum.to;
                // getNetworkTypeCode can then turn WIFI into 1 and THREAD into 2.
                MatterDeviceTypeEnum deviceType = MatterDeviceTypeEnum.to((int) value);
                callback.onSuccess(deviceType);
            }

            @Override
            public void onError(Exception e) {
                L.i(TAG, "readFeatureMapAttribute Exception message" + e.getMessage());
                callback.onError("3037", e.getMessage());
            }

            @Override
            public void onSubscriptionEstablished(long subscriptionId) {
                // No subscription is made here; the override only delegates to the default.
                ChipClusters.LongAttributeCallback.super.onSubscriptionEstablished(subscriptionId);
            }
        });
    }

    /**
     * Returns the typed value cast to String, and when that is null or empty, the
     * optString("value") of the attribute JSON instead, which is "" if the key is absent. Example:
     * a null value with JSON {"value":"abc"} gives "abc"; a null value with no JSON gives null. A
     * value that is not a String throws a ClassCastException.
     */
    public static String readStringAttribute(AttributeState attributeState) {
        String string = (String) attributeState.getValue();
        if (TextUtils.isEmpty(string)) {
            JSONObject attributeStateJson = attributeState.getJson();
            if (attributeStateJson != null) {
                string = attributeStateJson.optString("value");
            }
        }
        return string;
    }

    /**
     * Gets a connected device pointer on the fabric that MatterControllerManager currently
     * reports, then writes a small JSON object holding the token ("t") and the node id in hex
     * ("n") through ThingMatterController. The callback must not be null; it gets onSuccess only
     * for a result code of 0.
     */
    public static void writeActiveToken(String token, long nodeId, ChipClusters.DefaultClusterCallback callback) {
        L.i(TAG, "writeActiveToken start");
        // The device is connected on the fabric that MatterControllerManager currently reports.
        long fabricId = MatterControllerManager.getInstance().getFabricInfo().fabricId;
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePtr) {
                // toHexString gives lowercase hex with no leading zeros; for example, node id 4660
                // becomes "1234", and a negative id gives 16 hex digits.
                String nodeIdHex = Long.toHexString(nodeId);
                // The token is inserted as it stands, with no JSON escaping; the string is written
                // to the device as built.
                String attributeValue = "{\"t\":\"" + token + "\",\"n\":\"" + nodeIdHex + "\"}";
                L.i(TAG, "write active token attribute for node: " + nodeIdHex);
                // Any result other than 0 counts as failure and is passed on as a RuntimeException
                // with a fixed message.
                int result = ThingMatterController.INSTANCE.writeActiveToken(devicePtr, attributeValue);
                if (result == 0) {
                    L.i(TAG, "write active token success.");
                    callback.onSuccess();
                } else {
                    L.i(TAG, "write active token failed, result: " + result);
                    callback.onError(new RuntimeException("Write active token failed."));
                }
            }

            @Override
            public void onConnectionFailure(long errorCode, String errorMsg) {
                // The connection error code and message are not passed on; the callback gets a
                // generic exception.
                callback.onError(new RuntimeException("Connect failed."));
            }
        });
    }

    /**
     * Fills the device's Access Control list with entries that name the controller's own node id,
     * any CATs and the caller's node ids. It needs the main controller to exist, reads the current
     * fabric index through Operational Credentials, and only inside that read's callback builds
     * the entries and writes them, so the write always follows the read. Every failure reaches the
     * callback, which must not be null.
     */
    public static void writeAccessControlAcl(long devicePtr, ArrayList<Long> includeNodeIdList, final ChipClusters.DefaultClusterCallback callback) {
        final MatterControllerManager fabricManager = MatterControllerManager.getInstance();
        if (fabricManager.getController() == null) {
            L.w(TAG, "mainDeviceController is null");
            callback.onError(new RuntimeException("mainDeviceController is null"));
            return;
        }
        final ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> aclStructList = new ArrayList<>();
        final ArrayList<Long> nodeIdList = new ArrayList<>();
        // Both clusters are bound to endpoint 0 of the same device pointer; the Access Control
        // cluster is captured by the read callback below.
        ChipClusters.AccessControlCluster accessControlCluster = new ChipClusters.AccessControlCluster(devicePtr, ROOT_ENDPOINT_ID);
        ChipClusters.OperationalCredentialsCluster operationalCredentialsCluster = new ChipClusters.OperationalCredentialsCluster(devicePtr, ROOT_ENDPOINT_ID);
        // The caller's list is left as it is. The controller's own node id and any CATs
        // come before the caller's ids, so the 12-subject limit cuts the caller's ids, not them.
        nodeIdList.add(fabricManager.getNodeId());
        long[] cats = MatterNocChainIssuer.INSTANCE.getCats();
        if (cats != null) {
            for (long cat : cats) {
                nodeIdList.add(cat);
            }
        }
        // includeNodeIdList must not be null; its items are copied into nodeIdList, so the list
        // passed in is not modified.
        nodeIdList.addAll(includeNodeIdList);
        operationalCredentialsCluster.readCurrentFabricIndexAttribute(new ChipClusters.IntegerAttributeCallback() {
            @Override
            public void onSuccess(int value) {
                L.i(TAG, "accessControlACL fabricIndex = " + value);
                // Starts as null, but index 0 always meets i % 4 == 0, so a list exists before the
                // first add at the end of the loop.
                ArrayList<Long> subjectList = null;
                // Up to 3 ACL entries with 4 subjects each
                int aclMaxNum = 0;
                // Each fourth subject opens a new entry. Example: with 6 ids, entries hold ids 0
                // to 3 and 4 to 5. With 14 ids, i = 12 raises the count to 4, the loop breaks, and
                // ids 12 and 13 are dropped, leaving 12 subjects in 3 entries.
                for (int i = 0; i < nodeIdList.size(); i ++) {
                    if (i % 4 == 0) {
                        if (++aclMaxNum > 3) {
                            L.w(TAG, "ACL entry exhausted.");
                            break;
                        }
                        subjectList = new ArrayList<>();
                        ArrayList<ChipStructs.AccessControlClusterTargetStruct> target_list = null;
                        // The entry holds a reference to subjectList, so the ids added after this
                        // line still reach the entry. The fabric index read above is passed as the
                        // last argument, and the target list is null.
                        ChipStructs.AccessControlClusterAccessControlEntryStruct aclStruct = new ChipStructs.AccessControlClusterAccessControlEntryStruct(5, 2, subjectList, target_list, value);
                        aclStructList.add(aclStruct);
                    }
                    subjectList.add(nodeIdList.get(i));
                }
                // nodeIdList always holds at least the controller's node id, so at least one entry
                // is written. The whole list is written in one call, and the write result goes
                // straight to the caller's callback.
                accessControlCluster.writeAclAttribute(callback, aclStructList);
            }

            @Override
            public void onError(Exception e) {
                // When the fabric index cannot be read, the exception is passed on and no write
                // happens.
                callback.onError(e);
            }
        });
    }

    /**
     * Reads the caller's paths through the main controller, with the caller's fabric-filter flag,
     * and passes the whole NodeState on without checking what it holds. Every error is reported as
     * "3037"; a failed path is counted and reported only when the count reaches the number of
     * requested paths.
     */
    public static void readAttributes(long devicePointer, ArrayList<ChipAttributePath> attributePathList, boolean isFabricFiltered, IThingDataCallback<NodeState> resultCallback) {
        ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
        if (mainDeviceController == null) {
            L.e(TAG, "Main DeviceController not initialized.");
            if (null != resultCallback) {
                resultCallback.onError("3037", "Main DeviceController not initialized.");
            }
            return;
        }
        try {
            // The counter is reset before the read starts; because it is static, reads that
            // overlap count their errors together.
            attributeReadErrorCount = 0;
            mainDeviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onDone() {
                            ReportCallback.super.onDone();
                        }

                        @Override
                        public void onReport(NodeState nodeState) {
                            // A non-null NodeState counts as success even if it lacks some of the
                            // requested paths.
                            if (nodeState != null) {
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(nodeState);
                                }
                            } else if (resultCallback != null) {
                                L.e(TAG, "Thing NodeState is empty.");
                                resultCallback.onError("3037",
                                        "Thing NodeState is empty.");
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.e(TAG, String.format("read attribute error, errorMsg: %s", e));
                            // A failed request (no path) gets an error at once. Otherwise the
                            // callback gets an error only after every requested path has failed.
                            // A single failed path is only logged.
                            if (null == attributePath) {
                                if (resultCallback != null) {
                                    resultCallback.onError("3037", e.toString());
                                }
                            } else {
                                // The number of requested paths is the threshold; in
                                // reportAttributeReadError the error fires when the count equals
                                // it.
                                reportAttributeReadError(attributePathList.size(), resultCallback, e.toString());
                            }
                        }
                    },
                    devicePointer, attributePathList, null, isFabricFiltered, TIMEOUT_MS);
        } catch (Throwable t) {
            String errorMsg = "Read cluster exception: " + t;
            L.e(TAG, errorMsg);
            if (null != resultCallback) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent path errors raise the counter one at a time. The
     * error reaches the callback only when the count equals pathSize exactly, so at most once per
     * reset. Example: with 3 paths, the first two errors are only logged, and the third calls
     * onError with its own message.
     */
    public static synchronized void reportAttributeReadError(int pathSize, IThingDataCallback<NodeState> resultCallback, String errorMsg) {
        ++attributeReadErrorCount;
        if (attributeReadErrorCount == pathSize && resultCallback != null) {
            resultCallback.onError("3037", errorMsg);
        }
        L.e(TAG, "attributeReadError: " + attributeReadErrorCount + " " + pathSize);
    }

    /**
     * Writes the requests through the main controller and reports each path result separately, so
     * with several requests the callback can get onSuccess for some paths and onError for others.
     * A missing controller or a Throwable thrown while the write is being started is reported as
     * "3037".
     */
    public static void writeAttributes(long devicePointer, ArrayList<AttributeWriteRequest> writeRequestList, IThingResultCallback<ChipAttributePath> resultCallback) {
        ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
        if (mainDeviceController == null) {
            L.e(TAG, "Main DeviceController not initialized.");
            if (null != resultCallback) {
                resultCallback.onError("3037", "Main DeviceController not initialized.");
            }
            return;
        }
        try {
            // commandTimeout and TIMEOUT_MS are both 3000 ms and are passed as the two timeout
            // arguments of write.
            final int commandTimeout = 3000;
            mainDeviceController.write(new WriteAttributesCallback() {
                                           @Override
                                           public void onDone() {
                                               WriteAttributesCallback.super.onDone();
                                           }

                                           @Override
                                           public void onResponse(ChipAttributePath attributePath) {
                                               // A null path is turned into an error rather than a
                                               // success with no path.
                                               if (attributePath != null) {
                                                   if (resultCallback != null) {
                                                       resultCallback.onSuccess(attributePath);
                                                   }
                                               } else if (resultCallback != null) {
                                                   L.e(TAG, "Thing ChipAttributePath is empty.");
                                                   resultCallback.onError("3037",
                                                           "Thing ChipAttributePath is empty.");
                                               }
                                           }

                                           @Override
                                           public void onError(ChipAttributePath attributePath, Exception e) {
                                               L.e(TAG, "writeThingCommand error: ", e);
                                               if (null != resultCallback) {
                                                   resultCallback.onError("3037", e.toString());
                                               }
                                           }
                                       },
                    devicePointer, writeRequestList,
                    commandTimeout, TIMEOUT_MS);
        } catch (Throwable t) {
            String errorMsg = "Write cluster exception: " + t;
            L.e(TAG, errorMsg);
            if (null != resultCallback) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Reads the endpoint list and device types of the device behind devicePtr. When
     * ThingMatterCredentials says that pointer's session has expired, it first reconnects by
     * fabric and node id and uses the new pointer; otherwise it reads at once. A missing
     * controller is "3028", a failed reconnect "3036", and later failures "3037" from the chained
     * reads.
     */
    public static void readEndpoints(long fabricId, long nodeId, final long devicePtr, int type, final IThingResultCallback<com.alibaba.fastjson.JSONObject> callback) {
        final ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
        if (mainDeviceController == null) {
            L.e(TAG, "Main DeviceController not initialized.");
            if (null != callback) {
                callback.onError("3028", "Main DeviceController not initialized.");
            }
            return;
        }

        // Reconnect first when the session has expired
        if (ThingMatterCredentials.INSTANCE.sessionExpired(devicePtr)) {
            ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new ConnectedDeviceCallback() {
                @Override
                public void onDeviceConnected(long devicePtr) {
                    // The devicePtr here is the one from the new connection and shadows the method
                    // parameter, so the read uses the fresh session.
                    readPartsList(devicePtr, type, callback, mainDeviceController);
                }

                @Override
                public void onConnectionFailure(long errorCode, String errorMsg) {
                    L.e(TAG, "readEndpoint onConnectionFailure: " + errorMsg);
                    if (null != callback) {
                        callback.onError("3036",
                                errorMsg);
                    }
                }
            });
        } else {
            readPartsList(devicePtr, type, callback, mainDeviceController);
        }
    }

    /**
     * First of the two chained reads: reads the root Descriptor PartsList and hands the cluster
     * state to readEndpointTypes, which does the second read and is the only place that reports
     * success. The controller is passed in rather than looked up here.
     */
    public static void readPartsList(long devicePointer, int type, IThingResultCallback<com.alibaba.fastjson.JSONObject> callback, ChipDeviceController mainDeviceController) {
        ArrayList<ChipAttributePath> attributePathList = new ArrayList<>();
        attributePathList.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, DESCRIPTOR_CLUSTER_ID, PARTS_LIST_ATTRIBUTE_ID));
        try {
            mainDeviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onDone() {
                            ReportCallback.super.onDone();
                        }

                        @Override
                        public void onReport(NodeState nodeState) {
                            EndpointState endpointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                            ClusterState clusterState;
                            // The assignment inside the condition runs only when the endpoint
                            // exists, so a missing endpoint or a missing Descriptor cluster both
                            // lead to the error branch.
                            if (endpointState != null && (clusterState = endpointState.getClusterState(DESCRIPTOR_CLUSTER_ID)) != null) {
                                readEndpointTypes(devicePointer, clusterState, type, callback);
                            } else if (callback != null) {
                                L.e(TAG, "read device endpoint list error.");
                                callback.onError("3037",
                                        "read device endpoint list error.");
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.e(TAG, "read device endpoint list error: ", e);
                            // A failed path is missing from onReport too, which reports it; only a failed request is reported here.
                            if (null != callback && null == attributePath) {
                                callback.onError("3037", e.toString());
                            }
                        }
                    },
                    devicePointer, attributePathList, null, true, TIMEOUT_MS);
        } catch (Throwable t) {
            String errorMsg = "Read cluster exception: " + t;
            L.e(TAG, errorMsg);
            if (null != callback) {
                callback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Maps WIFI to 1, THREAD to 2 and any other value to 0. A null argument throws a
     * NullPointerException at the switch.
     */
    public static int getNetworkTypeCode(MatterDeviceTypeEnum networkType) {
        int typeId = 0;
        switch (networkType) {
            case WIFI:
                typeId = 1;
                break;
            case THREAD:
                typeId = 2;
                break;
            default:
                break;
        }
        return typeId;
    }

    /**
     * Second of the chained reads: reads Descriptor attribute 0 on every child endpoint listed in
     * PartsList and reports {"type": type, "eps": [{"epId", "devType"}]}. Endpoints missing from
     * the report, or without a Descriptor cluster, are left out of eps. A failed request is
     * reported at once; failed paths only when all of them have failed.
     */
    public static void readEndpointTypes(long devicePointer, ClusterState clusterState, int type, IThingResultCallback<com.alibaba.fastjson.JSONObject> callback) {
        final ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
        if (mainDeviceController == null) {
            L.e(TAG, "Main DeviceController not initialized.");
            if (null != callback) {
                callback.onError("3028", "Main DeviceController not initialized.");
            }
            return;
        }

        try {
            ArrayList<ChipAttributePath> attributePathList = new ArrayList<>();
            AttributeState childEndpointsAttributeState = clusterState.getAttributeState(PARTS_LIST_ATTRIBUTE_ID);
            // The PartsList value is cast to ArrayList<Integer> without a check; a missing
            // attribute or another type throws, and the catch below reports it as "3037".
            ArrayList<Integer> endpointIdList = (ArrayList<Integer>) childEndpointsAttributeState.getValue();
            for (Integer endpointId : endpointIdList) {
                // Attribute 0 is read for each child endpoint; the report handler reads that same
                // attribute back as a list of DescriptorClusterDeviceTypeStruct.
                attributePathList.add(ChipAttributePath.newInstance(endpointId, DESCRIPTOR_CLUSTER_ID, 0));
            }

            // Reset after the paths are built and before the read starts, so errors from this read
            // are counted from zero.
            endpointReadErrorCount = 0;

            mainDeviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onDone() {
                            ReportCallback.super.onDone();
                        }

                        @Override
                        public void onReport(NodeState nodeState) {
                            JSONArray endpointTypeArray = new JSONArray();
                            // Every endpoint in the report is visited, whatever order keySet
                            // gives; the sort below sets the output order.
                            for (Integer id : nodeState.getEndpointStates().keySet()) {
                                EndpointState endpointState = nodeState.getEndpointState(id);
                                ClusterState clusterState;
                                if (endpointState != null && (clusterState = endpointState.getClusterState(DESCRIPTOR_CLUSTER_ID)) != null) {
                                    com.alibaba.fastjson.JSONObject epTypeJSON = new com.alibaba.fastjson.JSONObject();
                                    List deviceTypeList = (List) clusterState.getAttributeState(0L).getValue();
                                    epTypeJSON.put("epId", id);
                                    // Only the first device type of each endpoint is used; more
                                    // entries in the list are ignored.
                                    epTypeJSON.put("devType", ((ChipStructs.DescriptorClusterDeviceTypeStruct) deviceTypeList.get(0)).deviceType);
                                    endpointTypeArray.add(epTypeJSON);
                                }
                            }
                            //reorder by epId
                            Collections.sort(endpointTypeArray, (o1, o2) -> Integer.compare(((com.alibaba.fastjson.JSONObject) o1).getInteger("epId"),
                                    ((com.alibaba.fastjson.JSONObject) o2).getInteger("epId")));

                            com.alibaba.fastjson.JSONObject resultData = new com.alibaba.fastjson.JSONObject();
                            // type is passed through unchanged from the caller of readEndpoints.
                            resultData.put("type", type);
                            resultData.put("eps", endpointTypeArray);
                            if (null != callback) {
                                callback.onSuccess(resultData);
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.e(TAG, String.format("Read attribute error, ChipAttributePath: %s, errorMsg: %s", attributePath, e));
                            // A failed request (no path) is reported at once, a failed path by count.
                            if (null == attributePath) {
                                if (null != callback) {
                                    callback.onError("3037", e.toString());
                                }
                            } else {
                                // The threshold is the number of child endpoints, which equals the
                                // number of requested paths since each endpoint got one path.
                                reportEndpointReadError(endpointIdList.size(), callback, e);
                            }
                        }
                    },
                    devicePointer, attributePathList, null, true, TIMEOUT_MS);
        } catch (Throwable t) {
            L.w(TAG, "readEPType exception: ", t);
            if (null != callback) {
                callback.onError("3037", t.toString());
            }
        }
    }

    /**
     * Same rule as reportAttributeReadError, but per endpoint path. With endpoints [1, 2], only
     * the second error reaches the callback. The static counter is reset in readEndpointTypes and
     * shared by concurrent calls.
     */
    public static synchronized void reportEndpointReadError(int endpointSize, IThingResultCallback<?> callback, Exception e) {
        ++endpointReadErrorCount;
        if (endpointReadErrorCount == endpointSize && callback != null) {
            callback.onError("3037", e.toString());
        }
    }

    /**
     * Reads product name, product label and the Power Source FeatureMap from endpoint 0 in one
     * request and delivers them as PartsBasicInfo. A missing Basic Information value leaves its
     * field null, and a missing FeatureMap leaves 0. A failure on any path except the FeatureMap
     * ends the read with "3037"; a missing controller gives "3028".
     */
    public static void readPartsBasicInfo(long devicePointer, final IThingResultCallback<PartsBasicInfo> callback) {
        final ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
        // Flag of this call that makes sure the callback fires at most once per read, because
        // onReport and onError can both run for the same request.
        final AtomicBoolean callbackDelivered = new AtomicBoolean(false);
        if (mainDeviceController == null) {
            L.e(TAG, "Main DeviceController not initialized.");
            if (null != callback && callbackDelivered.compareAndSet(false, true)) {
                callback.onError("3028", "Main DeviceController not initialized.");
            }
            return;
        }

        try {
            ArrayList<ChipAttributePath> attributePathList = new ArrayList<>();

            ChipAttributePath productNameAttributePath = ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, BASIC_INFORMATION_CLUSTER_ID, PRODUCT_NAME_ATTRIBUTE_ID);
            attributePathList.add(productNameAttributePath);

            ChipAttributePath productLabelAttributePath = ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, BASIC_INFORMATION_CLUSTER_ID, PRODUCT_LABEL_ATTRIBUTE_ID);
            attributePathList.add(productLabelAttributePath);

            ChipAttributePath featureMapAttributePath = ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, POWER_SOURCE_CLUSTER_ID, FEATURE_MAP_ATTRIBUTE_ID);
            attributePathList.add(featureMapAttributePath);

            mainDeviceController.readPath(
                    new ReportCallback() {
                        @Override
                        public void onDone() {
                            ReportCallback.super.onDone();
                        }

                        @Override
                        public void onReport(NodeState nodeState) {
                            EndpointState endpointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                            if (endpointState != null) {
                                // Stays 0 when the Power Source cluster or its FeatureMap is
                                // absent from the report.
                                Long powerSourceFeatureMap = 0L;

                                String productName = null;
                                String productLabel = null;
                                ClusterState clusterState;
                                clusterState = endpointState.getClusterState(POWER_SOURCE_CLUSTER_ID);
                                if (clusterState != null) {
                                    AttributeState powerSourceFeatureMapState = clusterState.getAttributeState(FEATURE_MAP_ATTRIBUTE_ID);
                                    if (powerSourceFeatureMapState != null) {
                                        // The report value is cast to Long and may be null; the
                                        // null case is turned into 0 when the result is built.
                                        powerSourceFeatureMap = (Long) powerSourceFeatureMapState.getValue();
                                    }
                                }
                                clusterState = endpointState.getClusterState(BASIC_INFORMATION_CLUSTER_ID);
                                if (clusterState != null) {
                                    AttributeState productNameAttributeState = clusterState.getAttributeState(PRODUCT_NAME_ATTRIBUTE_ID);
                                    if (productNameAttributeState != null) {
                                        productName = (String) productNameAttributeState.getValue();
                                    }

                                    AttributeState productLabelAttributeState = clusterState.getAttributeState(PRODUCT_LABEL_ATTRIBUTE_ID);
                                    if (productLabelAttributeState != null) {
                                        productLabel = (String) productLabelAttributeState.getValue();
                                    }
                                }
                                // If an earlier onError already delivered a result, the compare
                                // fails here and again at the final check, so nothing more is
                                // sent.
                                if (null != callback && callbackDelivered.compareAndSet(false, true)) {
                                    PartsBasicInfo partsBasicInfo = new PartsBasicInfo();
                                    partsBasicInfo.name = productName;
                                    // The product label goes into the version field; no version
                                    // attribute is read.
                                    partsBasicInfo.version = productLabel;
                                    partsBasicInfo.powerSourceFeatureMap = powerSourceFeatureMap == null ? 0L : powerSourceFeatureMap;
                                    callback.onSuccess(partsBasicInfo);
                                    return;
                                }
                            }
                            // Reached when endpoint 0 is missing from the report, or when the
                            // result was already delivered, in which case the compare fails and
                            // nothing happens.
                            if (callback != null && callbackDelivered.compareAndSet(false, true)) {
                                L.e(TAG, "read device endpoint list error.");
                                callback.onError("3037",
                                        "read device endpoint list error.");
                            }
                        }

                        @Override
                        public void onError(ChipAttributePath attributePath,
                                            ChipEventPath eventPath,
                                            Exception e) {
                            L.w(TAG, "readPartsBasicInfo " + attributePath + "  error: ", e);
                            if (null == attributePath) {
                                if (null != callback && callbackDelivered.compareAndSet(false, true)) {
                                    callback.onError("3037", e + "");
                                }
                            } else {
                                // Only the attribute id is compared, so a failure on the
                                // FeatureMap path is just logged and the report can still succeed
                                // with a FeatureMap of 0. Example: a failed product name read ends
                                // the call with "3037"; a failed FeatureMap read does not. A path
                                // with no attribute id is only logged.
                                if (attributePath.getAttributeId() != null && attributePath.getAttributeId().getId() != FEATURE_MAP_ATTRIBUTE_ID) {
                                    if (null != callback && callbackDelivered.compareAndSet(false, true)) {
                                        callback.onError("3037", e + "");
                                    }
                                }
                            }
                        }
                    },
                    devicePointer, attributePathList, null, true, TIMEOUT_MS);
        } catch (Throwable t) {
            String errorMsg = "Read cluster exception: " + t;
            L.e(TAG, errorMsg);
            if (null != callback && callbackDelivered.compareAndSet(false, true)) {
                callback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Runs on ThingExecutor's single thread and returns at once. It reads the fabric index that
     * the current session is on, then sends removeFabric with that index. Results and errors are
     * only logged; the caller gets no callback.
     */
    public static void removeFabric(final long devicePtr) {
        L.i(TAG, "remove matter fabric");
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //read the fabric index first
                    ChipClusters.OperationalCredentialsCluster operationalCredentialsCluster = new ChipClusters.OperationalCredentialsCluster(devicePtr,
                            ROOT_ENDPOINT_ID);
                    operationalCredentialsCluster.readCurrentFabricIndexAttribute(new ChipClusters.IntegerAttributeCallback() {
                        @Override
                        public void onSuccess(int value) {
                            // The index from the read is passed as the last argument, so the
                            // fabric removed is the one this session uses.
                            operationalCredentialsCluster.removeFabric(new ChipClusters.OperationalCredentialsCluster.NOCResponseCallback() {
                                @Override
                                public void onSuccess(Integer statusCode, Optional<Integer> fabricIndex, Optional<String> debugText) {
                                    L.i(TAG, "removeMatterFabric onSuccess");
                                    // Only the status code from the NOC response is logged; the
                                    // fabric index and debug text are not used.
                                    CertifiedUtil.printLog(
                                            "thing-matter",
                                            "NOCResponse: {\n"
                                                    + "          statusCode: "
                                                    + statusCode
                                                    + "\n"
                                                    + "}");
                                }

                                @Override
                                public void onError(Exception e) {
                                    L.e(TAG, "removeMatterFabric onError: ", e);
                                }
                            }, value);
                        }

                        @Override
                        public void onError(Exception e) {
                            L.w(TAG, "removeMatterFabric readCurrentFabricIndexAttribute onError: ", e);
                        }
                    });
                } catch (Throwable t) {
                    // Catches a Throwable thrown while the cluster is being created or the read is
                    // being started; it is logged and the task ends.
                    L.w(TAG, "removeMatterFabric", t);
                }
            }
        });
    }

    /**
     * Value holder filled by readPartsBasicInfo: name from the product name, version from the
     * product label, and the Power Source FeatureMap, which readPartsBasicInfo never leaves null.
     */
    public static class PartsBasicInfo {
        public String name;
        public String version;
        public Long powerSourceFeatureMap;

        @Override
        public String toString() {
            return "PartsBasicInfo{" +
                    "name='" + name + '\'' +
                    ", version='" + version + '\'' +
                    ", powerSourceFeatureMap=" + powerSourceFeatureMap +
                    '}';
        }
    }
}
