// Stand-in for the Matter controller SDK's chip.setuppayload.SetupPayload: the fields of a Matter
// onboarding payload as the QR and manual codes carry them.
package chip.setuppayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetupPayload {
    public int version;
    public int vendorId;
    public int productId;
    public int commissioningFlow;
    public Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
    /** 12 bits from a QR code; the 4-bit short discriminator from a manual code. */
    public int discriminator;
    public boolean hasShortDiscriminator;
    public long setupPinCode;
    public Map<Integer, OptionalQRCodeInfo> optionalQRCodeInfo = new HashMap<>();
}
