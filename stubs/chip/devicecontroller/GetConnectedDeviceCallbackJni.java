// Stand-in for the Matter controller SDK's chip.devicecontroller.GetConnectedDeviceCallbackJni:
// only its callback interface is used.
package chip.devicecontroller;

public class GetConnectedDeviceCallbackJni {
    public interface GetConnectedDeviceCallback {
        void onDeviceConnected(long devicePointer);

        void onConnectionFailure(long nodeId, Exception error);
    }
}
