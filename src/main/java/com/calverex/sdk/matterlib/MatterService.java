/*
 * Wraps one shared ChipDeviceController for Matter pairing and forwards the controller's
 * completion and attestation callbacks to a single MatterPairingListener. The controller is
 * fetched by getMainDeviceController, which also registers this object as completion listener;
 * setListener then stores the listener and registers the attestation delegate, so the two must be
 * called in that order before any PASE, pairing or commissioning call. Each operation reports a
 * missing controller as error 3028 and its own failures as 3011, 3013 or 3005, always through
 * notifyError, which drops the report when no listener is set.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.AttestationInfo;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.DeviceAttestationDelegate;
import chip.devicecontroller.NetworkCredentials;

import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;

/**
 * Completion callbacks that matter to pairing are logged and passed to the listener; the rest are
 * left empty.
 */
public class MatterService implements ChipDeviceController.CompletionListener {
    /**
     * Set only by getMainDeviceController; stays null if every lookup there returns null, and then
     * each operation reports 3028.
     */
    public ChipDeviceController controller;
    /**
     * Only one listener is held; setting a new one replaces the old one, and clearListener sets it
     * to null so later callbacks are dropped.
     */
    public MatterPairingListener listener;

    public static final String logTag = "thing_matter MatterService";

    public volatile int retryCount = 0; // 重试次数
    public volatile int maxRetryCount = 3; // 设置最大重试次数为3次

    public static class InstanceHolder {
        public static final MatterService INSTANCE = new MatterService();
    }

    public static MatterService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 清除listener
     */
    public void clearListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }

    /**
     * Registered from setListener. With no listener at callback time, nothing happens and
     * commissioning is not continued from here.
     */
    public DeviceAttestationDelegate attestationDelegate = new DeviceAttestationDelegate() {
        @Override
        public void onDeviceAttestationCompleted(long nodeId, AttestationInfo info, int errorCode) {
            // Read once into a local so that the check and the later use in the posted Runnable
            // see the same listener.
            final MatterPairingListener listener = MatterService.this.listener;
            if (null != listener) {
                if (errorCode != 0) {
                    L.w(logTag, "device attestation failed: errorCode=" + errorCode);
                    ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                        @Override
                        public void run() {
                            if (CertifiedUtil.isAttestationBypassEnabled() && CertifiedUtil.isAttestationBypassAllowed()) {
                                /**
                                 * 验证失败，继续配网
                                 */
                                controller.continueCommissioning(nodeId, true);
                            } else {
                                // Uses the listener the check above saw, so a clearListener since
                                // then cannot leave it null here.
                                listener.onDeviceAttestationFailed(0L, nodeId, errorCode);
                            }
                        }
                    });
                } else {
                    L.i(logTag, "device attestation success");
                    // On success, commissioning continues on the main thread; the failure path
                    // runs on the executor with the caller-runs policy.
                    MainThreadPoster.INSTANCE.post(new Runnable() {
                        @Override
                        public void run() {
                            controller.continueCommissioning(nodeId, true);
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        L.i(logTag, "onCommissioningComplete nodeId: " + nodeId + " errorCode: " + errorCode);
        if (listener != null) {
            this.listener.onCommissioningComplete(nodeId, errorCode);
        }
    }

    @Override
    public void onNotifyChipConnectionClosed() {
        // nop
    }

    @Override
    public void onCloseBleComplete() {
        // nop
    }

    @Override
    public void onError(Throwable error) {
        L.i(logTag, "onError " + error);
        // Controller errors are reported with code 3013, the same code that
        // pairDeviceWithAttestation uses for its exceptions.
        notifyError("3013", error.toString());
    }

    @Override
    public void onStatusUpdate(int status) {
        // nop
    }

    @Override
    public void onPairingComplete(int code) {
        L.i(logTag, "onPairingComplete " + code);
        if (null != listener) {
            this.listener.onPairingComplete(code);
        }
    }

    @Override
    public void onPairingDeleted(int code) {
        L.i(logTag, "onPairingDeleted " + code);
    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode) {
        L.i(logTag, "onCommissioningStatusUpdate nodeId: " + nodeId + " stage: " + stage + " errorCode: " + errorCode);
        if (listener != null) {
            this.listener.onCommissioningStatusUpdate(nodeId, stage, errorCode);
        }
    }

    @Override
    public void onConnectNetworkResponse(long nodeId, int networkStatus, String debugText) {
        L.i(logTag, "onConnectNetworkResponse nodeId: " + nodeId + " networkStatus: " + networkStatus + " debugText: " + debugText);
        if (listener != null) {
            this.listener.onConnectNetworkResponse(nodeId, networkStatus, debugText);
        }
    }

    @Override
    public void onOpCSRGenerationComplete(byte[] csr) {
        // nop
    }

    @Override
    public void onConnectDeviceComplete() {
        // nop
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        L.i(logTag, "onReadCommissioningInfo vendorId: " + vendorId + " productId: " + productId + " wifiEndpointId: " + wifiEndpointId + " threadEndpointId: " + threadEndpointId);
        if (listener != null) {
            listener.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId);
        }
    }

    public void getMainDeviceController() {
        // retryCount is reset on success and on giving up, so every call makes its own lookups.
        // With maxRetryCount 3, that is four lookups (counts 0 to 3) before giving up.
        if (retryCount > maxRetryCount) {
            L.w(logTag, "The execute getMainDeviceController three times");
            retryCount = 0;
            return;
        }
        L.w(logTag, "getMainDeviceController");
        // The controller is fetched from MatterControllerManager each time, replacing any earlier
        // one; the completion listener is set only when the lookup succeeds.
        controller = MatterControllerManager.getInstance().getController();
        if (null != controller) {
            retryCount = 0;
            controller.setCompletionListener(this);
        } else {
            retryCount++;
            getMainDeviceController();
        }
    }

    /**
     * setting Listener callback interface
     *
     * @param listener
     */
    public void setListener(MatterPairingListener listener) {
        // Stored before the controller check so a 3028 error from this call reaches the new
        // listener.
        this.listener = listener;
        if (null != this.controller) {
            // The attestation delegate is registered only when a controller already exists, so
            // getMainDeviceController must run before setListener. The listener is stored first
            // either way, so the 3028 error reaches this new listener.
            controller.setDeviceAttestationDelegate(600, attestationDelegate);
        } else {
            // fail
            notifyError("3028", "Device controller uninitialized.");
        }
    }

    public void establishBlePaseConnection(int vendorId, int connId, long deviceId, long setupPinCode) {
        try {
            L.i(logTag,"[BLE]start establish PASE connection device id is: " + deviceId + ",vendorId " + vendorId);
            // The state is set before the controller check, so it reads PASE_STARTED even when
            // 3028 is reported.
            ActivatorState.currentStatus = ActivatorState.PASE_STARTED;
            L.i(logTag, "[PAIR_MATTER_ ] current status is: " + ActivatorState.PASE_STARTED);

            CertifiedUtil.recordStep(logTag, "PASE start");
            if (null != controller) {
                controller.updateAdminVendorID(vendorId);
                // The admin vendor id is updated before the connection so that the session uses
                // the vendorId given by the caller.
                controller.establishPaseConnection(deviceId, connId, setupPinCode);
            } else {
                // fail
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Exception ex) {
            L.w(logTag, "establishPaseConnection exception" + ex.getMessage());
            notifyError("3011", ex.getMessage());
        }
    }

    /**
     * Same flow as the BLE variant but addresses the device by IP and port; Throwable is caught
     * here, not only Exception.
     */
    public void establishMdnsPaseConnection(int vendorId, long deviceId, String ip, int port, long setupPinCode) {
        try {
            L.i(logTag,"[MDNS]start establish PASE connection device id is: " + deviceId + ",vendorId " + vendorId);
            ActivatorState.currentStatus = ActivatorState.PASE_STARTED;
            L.i(logTag, "[PAIR_MATTER_ ] current status is: " + ActivatorState.PASE_STARTED);

            if (null != controller) {
                controller.updateAdminVendorID(vendorId);
                controller.establishPaseConnection(deviceId, ip, port, setupPinCode);
            } else {
                // fail
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Throwable throwable) {
            L.w(logTag, "establishPASEConnection: ", throwable);
            String error = throwable.getMessage();
            // The error is reported before any ping, and the ping result is only logged, so it
            // never changes what the listener sees.
            notifyError("3011", error);
            if (error != null && error.contains("Network is unreachable")) {
                if (NetworkPinger.shouldPing(ip)) {
                    L.i(logTag, "establishPASEConnection ipv6 address is unreachable, try ping this ip: " + ip);
                    boolean result = NetworkPinger.ping(ip);
                    L.i(logTag, "establishPASEConnection ping result : " + result);
                }
            }
        }
    }

    public void pairDeviceWithAttestation(Long deviceId, String ip, int port, int discriminator, long pinCode) {
        try {
            // The state moves to PAIRING_STARTED even when the controller is missing.
            ActivatorState.currentStatus = ActivatorState.PAIRING_STARTED;
            L.i(logTag, "[PAIR_MATTER_ ] current activator status is: " + ActivatorState.currentStatus);
            if (null != controller) {
                controller.pairDeviceWithAddress(deviceId, ip, port, discriminator, pinCode, null);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Throwable throwable) {
            L.w(logTag, "pair device address with device attestation exception: ", throwable);
            notifyError("3013", throwable.toString());
        }
    }

    public void commissionDevice(NetworkCredentials networkCredential, long nodeId) {
        try {
            CertifiedUtil.recordStep(logTag, "commissionDevice start");
            L.i(logTag, " start connecting device ... nodeId: " + nodeId);
            if (null != controller) {
                // Uses nodeId as the device id from the earlier PASE or pairing call; the
                // completion arrives later through onCommissioningComplete.
                controller.commissionDevice(nodeId, null, networkCredential);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Exception ex) {
            L.w(logTag, "commission fail: ", ex);
            // A message with this code only adds a log line; the listener still gets 3005.
            if (ex.toString().contains("0x00000003")) {
                L.w(logTag, "commissionDevice duplicate invoke");
            }
            notifyError("3005", "Device commission failed");
        }
    }

    public void continueCommissioning(long nodeId, boolean ignoreAttestationFailure) {
        try {
            L.i(logTag, "continue commissioning " + ignoreAttestationFailure);
            // Fetches the controller from MatterControllerManager directly rather than using the
            // field, and does not register this object as its completion listener.
            ChipDeviceController controller = MatterControllerManager.getInstance().getController();
            if (null != controller) {
                controller.continueCommissioning(nodeId, ignoreAttestationFailure);
            } else {
                L.w(logTag, "ChipDeviceController is empty , continue commissioning after attestation failure exception");
                notifyError("3028", "ChipDeviceController is empty!");
            }
        } catch (Exception ex) {
            L.w(logTag, "continue commissioning after attestation failure exception: ", ex);
            notifyError("3005", "Device commission failed");
        }
    }

    /**
     * Every error path goes through here; with no listener set, the report is lost without a log
     * line.
     */
    public final void notifyError(String errorCode, String errorMsg) {
        if (null != listener) {
            this.listener.onError(errorCode, errorMsg);
        }
    }
}
