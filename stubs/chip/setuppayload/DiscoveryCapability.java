// Stand-in for the Matter controller SDK's chip.setuppayload.DiscoveryCapability: the rendezvous
// bits of a setup payload, in bit order (SoftAP bit 0, BLE bit 1, on-network bit 2).
package chip.setuppayload;

public enum DiscoveryCapability {
    SOFT_AP,
    BLE,
    ON_NETWORK
}
