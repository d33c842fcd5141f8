package com.calverex.sdk.matter.control;

import android.util.Pair;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.NetworkLocation;
import chip.devicecontroller.WriteAttributesCallback;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;

import com.calverex.sdk.matter.control.cache.EngineFileCacheManager;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.sdk.matterlib.ConnectMetrics;
import com.calverex.sdk.matterlib.MatterClustersOperate;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.device.bean.DeviceRespBean;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Control side of the Matter devices: their online state, the products whose data points are
 * converted, and the writes to the Thing cluster (the activation token).
 */
public enum ThingMatterController {
    /**
     * Enum singleton; the maps and flags below live as long as the process.
     */
    INSTANCE;

    private static final String TAG = "thing_matter ThingMatterController";
    /** Attribute of the Thing cluster the activation token is written to. */
    public static final long THING_ACTIVE_TOKEN_ATTRIBUTE_ID = 0x125D0001L;
    /** Result of writeActiveToken when the write failed or got no answer in time. */
    public static final int WRITE_FAILED = -1;

    /**
     * A device never reported counts as offline in isOnline.
     */
    private final Map<String, Boolean> onlineStatus = new ConcurrentHashMap<>();
    /**
     * Keyed by devId, so marking the same device again replaces the earlier bean.
     */
    private final Map<String, DeviceRespBean> queriedDevices = new ConcurrentHashMap<>();
    private volatile boolean pairThingDevice;
    private volatile boolean initialized;

    public void init() {
        // Only sets the flag; nothing else is prepared here.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setProductJson(String productId) {
        // Fetches the product's conversion file unless it is already kept or the id is empty.
        EngineFileCacheManager.INSTANCE.checkFile(productId);
    }

    /** Marks the device for a full attribute read once it is connected. */
    public void queryAllAttributes(DeviceRespBean deviceRespBean) {
        if (deviceRespBean != null && deviceRespBean.getDevId() != null) {
            queriedDevices.put(deviceRespBean.getDevId(), deviceRespBean);
        }
    }

    public Map<String, DeviceRespBean> getQueriedDevices() {
        // A read-only view, not a copy, so later marks show through.
        return Collections.unmodifiableMap(queriedDevices);
    }

    public void onStatusChanged(ConnectedNode connectedNode, boolean online) {
        // A node without a devId is ignored.
        if (connectedNode != null && connectedNode.devId != null) {
            onlineStatus.put(connectedNode.devId, online);
        }
    }

    public boolean isOnline(String devId) {
        // A null, unknown or false entry all give false.
        return Boolean.TRUE.equals(onlineStatus.get(devId));
    }

    public void setPairThingDevice(boolean pairThingDevice) {
        this.pairThingDevice = pairThingDevice;
    }

    public boolean isPairThingDevice() {
        return pairThingDevice;
    }

    /** True when the node has a connected session that has not expired. */
    public boolean sessionAvailable(long fabricId, long nodeId) {
        // 0 is taken as no compressed id for this fabric, and then no session is looked up.
        long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(fabricId);
        if (compressedFabricId == 0) {
            return false;
        }
        // Connected nodes are looked up by the uuid built from the compressed fabric id and the
        // node id.
        ConnectedNode node = ConnectMetrics.getInstance().getConnectedNode(MatterCommonUtil.formatUuid(compressedFabricId, nodeId));
        return node != null && !ThingMatterCredentials.INSTANCE.sessionExpired(node.devicePointer);
    }

    /** The node's operational address, or null when it is not known. */
    public Pair<String, Integer> getIpAndPort(long fabricId, long nodeId) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getControllerForFabric(fabricId);
        NetworkLocation location = controller == null ? null : controller.getNetworkLocation(nodeId);
        // A location without an IP address gives null, never a pair with only a port.
        return location == null || location.getIpAddress() == null ? null : new Pair<>(location.getIpAddress(), location.getPort());
    }

    /**
     * Writes the activation token JSON to the Thing cluster of the device and waits for the answer:
     * 0 when the device took it, WRITE_FAILED otherwise.
     */
    public int writeActiveToken(long devicePtr, String attributeValue) {
        // Uses the default controller, not the controller of a given fabric as getIpAndPort does.
        ChipDeviceController controller = MatterControllerManager.getInstance().getController();
        if (controller == null) {
            return WRITE_FAILED;
        }
        // Starts as failed, so an error, a timeout or an interrupt all return WRITE_FAILED.
        AtomicInteger result = new AtomicInteger(WRITE_FAILED);
        CountDownLatch done = new CountDownLatch(1);
        controller.write(new WriteAttributesCallback() {
            @Override
            public void onError(ChipAttributePath attributePath, Exception e) {
                L.w(TAG, "write active token failed: " + e);
                // Counting down here ends the wait without sitting out the timeout. A second count
                // down from onDone does nothing on a latch of one.
                done.countDown();
            }

            @Override
            public void onResponse(ChipAttributePath attributePath) {
                // Only marks success; the latch is released in onDone.
                result.set(0);
            }

            @Override
            public void onDone() {
                done.countDown();
            }
        }, devicePtr, Collections.singletonList(AttributeWriteRequest.newInstance(0, MatterClustersOperate.THING_CLUSTER_ID,
                THING_ACTIVE_TOKEN_ATTRIBUTE_ID, attributeValue)), 0, MatterClustersOperate.TIMEOUT_MS);
        try {
            // Blocks the calling thread for at most TIMEOUT_MS, the same timeout given to the
            // write.
            done.await(MatterClustersOperate.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; whatever result was set so far is
            // returned.
            Thread.currentThread().interrupt();
        }
        // 0 only when onResponse ran before the wait ended.
        return result.get();
    }
}
