// Stand-in for the Matter controller SDK's chip.devicecontroller.OpenCommissioningCallback.
package chip.devicecontroller;

public interface OpenCommissioningCallback {
    void onError(int status, long deviceId);

    void onSuccess(long deviceId, String manualPairingCode, String qrCode);
}
