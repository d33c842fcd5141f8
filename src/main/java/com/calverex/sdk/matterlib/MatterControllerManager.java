package com.calverex.sdk.matterlib;

import android.util.Base64;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;
import chip.devicecontroller.KeypairDelegate;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;
import com.calverex.sdk.matter.util.OperationalKeypairDelegate;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Matter controllers of this app: the main one on the home's fabric (made from its FabricInfo,
 * issuing NOCs through MatterNocChainIssuer) and one per fabric shared to the app (made from the
 * NOC chain the cloud issued). It also holds the node id of the device being commissioned.
 */
public class MatterControllerManager {
    private static final String TAG = "thing_matter MatterControllerManager";
    /** The vendor id this app administers devices under. */
    public static final int CUSTOM_VENDOR_ID = 0x125D;

    private static final MatterControllerManager INSTANCE = new MatterControllerManager();

    private volatile FabricInfo fabricInfo;
    private volatile ChipDeviceController controller;
    private final Map<Long, ChipDeviceController> sharedControllers = new ConcurrentHashMap<>();
    /**
     * Only stored and returned. Nothing here uses it to build a controller.
     */
    private volatile long localNodeId;

    public static MatterControllerManager getInstance() {
        return INSTANCE;
    }

    public static int getCustomVendorId() {
        return CUSTOM_VENDOR_ID;
    }

    /** The admin vendor id a device is paired under: this app's own, whatever the device. */
    public static int getVendorIdForDevice(String msv, MatterDeviceTypeEnum deviceType) {
        return CUSTOM_VENDOR_ID;
    }

    /** A new fabric replaces the main controller, which is made again on the next getController. */
    public synchronized void setFabricInfo(FabricInfo info) {
        FabricInfo old = fabricInfo;
        fabricInfo = info;
        // The controller is closed only when fabric id or node id changes, or either side is null.
        // New info with the same ids but other certificates keeps the old controller.
        if (controller != null && (info == null || old == null || old.fabricId != info.fabricId || old.nodeId != info.nodeId)) {
            controller.close();
            controller = null;
        }
    }

    public FabricInfo getFabricInfo() {
        return fabricInfo;
    }

    public long getFabricId() {
        FabricInfo info = fabricInfo;
        return info == null ? 0 : info.fabricId;
    }

    public long getNodeId() {
        FabricInfo info = fabricInfo;
        return info == null ? 0 : info.nodeId;
    }

    /** The main controller, made from the fabric info on first use; null without fabric info. */
    public synchronized ChipDeviceController getController() {
        FabricInfo info = fabricInfo;
        // A failed build leaves controller null, so the next call tries again.
        if (controller == null && info != null) {
            try {
                // All fields are Base64. Malformed text throws IllegalArgumentException, which is
                // caught below, and null is returned.
                byte[] icac = Base64.decode(info.icac, Base64.DEFAULT);
                // The NOC is generated locally each time the controller is built: the intermediate
                // key signs a fresh CSR from the operational keypair.
                String noc = ThingMatterCredentials.INSTANCE.generateNodeOperationalCertificate(IntermediateKeypairDelegate.INSTANCE,
                        OperationalKeypairDelegate.INSTANCE.createCertificateSigningRequest(), icac, info.fabricId, info.nodeId);
                controller = newController(Base64.decode(info.rcac, Base64.DEFAULT), icac, Base64.decode(noc, Base64.DEFAULT),
                        Base64.decode(info.ipk, Base64.DEFAULT), info.nodeId);
                // Only the main controller gets the NOC chain issuer; shared-fabric controllers do
                // not.
                controller.setNOCChainIssuer(MatterNocChainIssuer.INSTANCE);
            } catch (KeypairDelegate.KeypairException | RuntimeException e) {
                L.e(TAG, "create device controller failed", e);
            }
        }
        return controller;
    }

    public ChipDeviceController getDeviceController() {
        return getController();
    }

    public ChipDeviceController getControllerForFabric(long fabricId) {
        FabricInfo info = fabricInfo;
        // The home fabric goes through getController, so asking for it can build the main
        // controller.
        if (info != null && info.fabricId == fabricId) {
            return getController();
        }
        return sharedControllers.get(fabricId);
    }

    /** The controller on the fabric of a NOC chain the cloud issued for this app. */
    public ChipDeviceController getOrCreateController(NocChainInfo info) {
        ChipDeviceController existing = getControllerForFabric(info.fabricId);
        if (existing != null) {
            return existing;
        }
        try {
            ChipDeviceController shared = newController(Base64.decode(info.rcac, Base64.DEFAULT),
                    info.icac == null ? null : Base64.decode(info.icac, Base64.DEFAULT), Base64.decode(info.noc, Base64.DEFAULT),
                    Base64.decode(info.ipk, Base64.DEFAULT), info.nodeId);
            // Keyed by fabric id. Nothing in this class removes an entry.
            sharedControllers.put(info.fabricId, shared);
            return shared;
        } catch (RuntimeException e) {
            // Only RuntimeException is caught here, and the failure is not cached, so a later call
            // tries again.
            L.e(TAG, "create shared fabric controller failed", e);
            return null;
        }
    }

    private static ChipDeviceController newController(byte[] rcac, byte[] icac, byte[] noc, byte[] ipk, long adminSubject) {
        ControllerParams params = ControllerParams.newBuilder()
                .setControllerVendorId(CUSTOM_VENDOR_ID)
                .setKeypairDelegate(OperationalKeypairDelegate.INSTANCE)
                .setRootCertificate(rcac)
                .setIntermediateCertificate(icac)
                .setOperationalCertificate(noc)
                .setIpk(ipk)
                .setAdminSubject(adminSubject)
                .build();
        // Every controller, main or shared, shares the one operational keypair delegate and this
        // app's vendor id.
        return new ChipDelegateController(params);
    }

    /** 0 when no controller is on the fabric. */
    public long getCompressedFabricId(long fabricId) {
        ChipDeviceController c = getControllerForFabric(fabricId);
        return c == null ? 0 : c.getCompressedFabricId();
    }

    public void setLocalNodeId(long nodeId) {
        this.localNodeId = nodeId;
    }

    public long getLocalNodeId() {
        return localNodeId;
    }

    /** The pointer of the PASE session to the device being commissioned as nodeId, 0 when there is none. */
    public long getCommissioningDevicePointer(long nodeId) {
        ChipDeviceController c = getController();
        try {
            // The controller throws when no commissioning is running for nodeId, and that is
            // mapped to 0.
            return c == null ? 0 : c.getDeviceBeingCommissionedPointer(nodeId);
        } catch (RuntimeException e) {
            L.w(TAG, "no device being commissioned: " + nodeId);
            return 0;
        }
    }

    public void cleanAllSessions() {
        // Reads the field without building a controller. Sessions are cleared but every controller
        // stays open.
        ChipDeviceController c = controller;
        if (c != null) {
            c.cleanSession();
        }
        for (ChipDeviceController shared : sharedControllers.values()) {
            shared.cleanSession();
        }
    }
}
