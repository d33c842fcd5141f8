/*
 * Builds the fabric that controller-level Matter tests run on, and makes simulated devices to
 * commission onto it. start resets SimulatedDevice, makes a root keypair, and fills a FabricInfo
 * with fixed fabric and node ids, the root and intermediate certificates and a fixed IPK. It hands
 * that FabricInfo to MatterControllerManager and returns the controller made from it. device
 * builds a new Wi-Fi SimulatedDevice, gives it an address, and returns what SimulatedDevice.add
 * returns.
 */
package com.calverex.sdk.matter;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.KeypairDelegate;
import chip.devicecontroller.MatterCertificates;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;
import com.calverex.sdk.matterlib.MatterControllerManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** A home fabric for the Matter tests: a root and an IPK made here, the ICAC issued for the app's intermediate key. */
public final class MatterTestFabric {
    public static final long FABRIC_ID = 0x2A;
    public static final long APP_NODE_ID = 0x55;

    private MatterTestFabric() {
    }

    public static ChipDeviceController start() throws Exception {
        SimulatedDevice.reset();
        KeypairDelegate root = MatterCertificates.newKeypairDelegate();
        FabricInfo info = new FabricInfo();
        info.fabricId = FABRIC_ID;
        info.nodeId = APP_NODE_ID;
        // The RCAC is signed by the root keypair made just above, for FABRIC_ID. The ICAC is
        // signed by the same root over the intermediate delegate's public key, which chains the
        // app's intermediate key to this root.
        info.rcac = ThingMatterCredentials.INSTANCE.generateRCAC(root, FABRIC_ID);
        info.icac = ThingMatterCredentials.INSTANCE.generateICAC(root, IntermediateKeypairDelegate.INSTANCE,
                IntermediateKeypairDelegate.INSTANCE.getPublicKey());
        // The IPK is the 16 ASCII bytes of this phrase, Base64-encoded.
        info.ipk = Base64.getEncoder().encodeToString("test fabric ipk!".getBytes(StandardCharsets.US_ASCII));
        // Setting null first drops any fabric info left by an earlier start before this one is
        // set.
        MatterControllerManager.getInstance().setFabricInfo(null);
        MatterControllerManager.getInstance().setFabricInfo(info);
        return MatterControllerManager.getInstance().getController();
    }

    /** A Wi-Fi device answering on the network at fe80::5. */
    public static SimulatedDevice device() {
        SimulatedDevice device = new SimulatedDevice(0xFFF1, 0x8001, 3840, 20202021L, SimulatedDevice.WIFI);
        device.address = "fe80::5";
        return SimulatedDevice.add(device);
    }
}
