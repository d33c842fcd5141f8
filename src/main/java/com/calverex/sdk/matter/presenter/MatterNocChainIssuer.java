/*
 * Answers the controller's request for an operational certificate chain. Each request is handed to
 * ThingExecutor as a Runnable. The Runnable reads fabric data from MatterControllerManager,
 * decodes the Base64 rcac, icac and ipk, and asks ThingMatterCredentials to sign the device CSR
 * into a NOC. It then packs the certificates into ControllerParams and returns them through
 * onNOCChainGeneration. The single INSTANCE carries cats and the shouldUseCat flag between calls,
 * so they must be set before the request arrives to affect the certificate.
 */
package com.calverex.sdk.matter.presenter;

import android.util.Base64;

import chip.devicecontroller.AttestationInfo;
import chip.devicecontroller.CSRInfo;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;

public enum MatterNocChainIssuer implements ChipDeviceController.NOCChainIssuer {

    INSTANCE;

    private static final String TAG = "thing_matter _MatterNocChainIssuer";

    /**
     * Passed to certificate generation only while shouldUseCat is true; otherwise null is passed.
     */
    private long[] cats = null;

    /**
     * Read when the Runnable runs rather than when the request arrives, so a change made in
     * between still takes effect.
     */
    private boolean shouldUseCat = false;

    public long[] getCats() {
        return cats;
    }

    public void setCats(long[] cats) {
        this.cats = cats;
    }

    public void shouldUseCat() {
        this.shouldUseCat = true;
    }

    public void shouldNotUseCat() {
        this.shouldUseCat = false;
    }

    @Override
    public void onNOCChainGenerationNeeded(
            final CSRInfo csrInfo, final AttestationInfo attestationInfo) {
        Runnable run =
                new Runnable() {
                    @Override
                    public void run() {
                        L.i(TAG, "onNOCChainGenerationNeeded");
                        byte[] csr = csrInfo.getCSR();

                        MatterControllerManager controllerManager = MatterControllerManager.getInstance();
                        FabricInfo fabricInfo = controllerManager.getFabricInfo();
                        String rcac = fabricInfo.rcac;
                        String icac = fabricInfo.icac;
                        long fabricId = fabricInfo.fabricId;
                        long localUserId = fabricInfo.nodeId;
                        // The decoded icac is used twice: as the issuer input for signing and as
                        // the intermediate certificate in the params.
                        byte[] icacValue = Base64.decode(icac, 0);
                        long currentNodeId = MatterControllerManager.getInstance().getLocalNodeId();
                        // A local node id of 0 stops the work with only an error log.
                        // onNOCChainGeneration is not called, so the controller gets no chain for
                        // this request.
                        if (currentNodeId != 0) {
                            long[] cats = null;
                            if (shouldUseCat) {
                                L.i(
                                        TAG,
                                        "It is a gateway device, use cat generate operational certification.");
                                cats = getCats();
                            }

                            // Generate NOC value with CAT.
                            String generatedNOC =
                                    ThingMatterCredentials.INSTANCE
                                            .generateNodeOperationalCertificateWithCAT(
                                                    IntermediateKeypairDelegate.INSTANCE,
                                                    csr,
                                                    icacValue,
                                                    fabricId,
                                                    currentNodeId,
                                                    cats);
                            // The native call returns the NOC as a Base64 string, which is decoded
                            // to raw bytes for the params.
                            byte[] nocValue = Base64.decode(generatedNOC, 0);
                            // The admin subject comes from fabricInfo.nodeId, while the NOC itself
                            // is issued for currentNodeId. The two values come from different
                            // getters and need not be equal.
                            ControllerParams params =
                                    ControllerParams.newBuilder()
                                            .setAdminSubject(localUserId)
                                            .setRootCertificate(Base64.decode(rcac, 0))
                                            .setIntermediateCertificate(icacValue)
                                            .setOperationalCertificate(nocValue)
                                            .setIpk(Base64.decode(fabricInfo.ipk, 0))
                                            .build();

                            ChipDeviceController controller = controllerManager.getController();
                            final StringBuilder nocText = new StringBuilder();
                            nocText.append("NOCValue (")
                                    .append(nocValue.length)
                                    .append(") = \n{\n")
                                    .append(generatedNOC)
                                    .append("\n}");
                            final StringBuilder icacText = new StringBuilder();
                            icacText.append("ICACValue (")
                                    .append(icacValue.length)
                                    .append(") = \n{\n")
                                    .append(icac)
                                    .append("\n}");
                            if (controller != null) {
                                // The result code is only logged; a non-zero value is not retried
                                // or reported further.
                                int errorCode = controller.onNOCChainGeneration(params);
                                L.i("thing-matter", "errorCode = " + errorCode);
                            } else {
                                L.e(
                                        "Thing_matter",
                                        "[MatterNocChainIssuer] ChipDeviceController is empty");
                            }
                        } else {
                            L.e(
                                    "Thing_matter",
                                    "[MatterNocChainIssuer] The current currentCommissioningNodeId is 0");
                        }
                    }
                };
        ThingExecutor.getInstance().excutorCallerRunsPolicy(run);
    }
}
