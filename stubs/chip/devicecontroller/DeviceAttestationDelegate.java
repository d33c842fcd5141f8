// Stand-in for the Matter controller SDK's chip.devicecontroller.DeviceAttestationDelegate:
// commissioning waits after attestation until continueCommissioning is called.
package chip.devicecontroller;

public interface DeviceAttestationDelegate {
    void onDeviceAttestationCompleted(long nodeId, AttestationInfo attestationInfo, int errorCode);
}
