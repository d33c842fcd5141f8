// Stand-in for the Matter controller SDK's chip.devicecontroller.DiscoveredDevice: a commissionable
// node found on the network.
package chip.devicecontroller;

public class DiscoveredDevice {
    public long discriminator;
    public String ipAddress;
    public int port;
    public int vendorId;
    public int productId;
}
