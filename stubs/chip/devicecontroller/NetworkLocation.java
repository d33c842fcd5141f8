// Stand-in for the Matter controller SDK's chip.devicecontroller.NetworkLocation.
package chip.devicecontroller;

public class NetworkLocation {
    private final String ipAddress;
    private final int port;

    public NetworkLocation(String ipAddress, int port) {
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }
}
