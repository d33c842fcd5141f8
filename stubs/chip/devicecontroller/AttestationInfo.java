// Stand-in for the Matter controller SDK's chip.devicecontroller.AttestationInfo: the attested
// vendor and product of the device being commissioned.
package chip.devicecontroller;

public class AttestationInfo {
    private final int vendorId;
    private final int productId;

    public AttestationInfo(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getProductId() {
        return productId;
    }
}
