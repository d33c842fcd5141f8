// Stand-in for the Matter controller SDK's chip.setuppayload.OptionalQRCodeInfo: one TLV element
// of a QR code's optional data, keyed by its context tag.
package chip.setuppayload;

public class OptionalQRCodeInfo {
    public enum OptionalQRCodeInfoType {
        TYPE_UNKNOWN,
        TYPE_STRING,
        TYPE_INT32
    }

    public int tag;
    public OptionalQRCodeInfoType type = OptionalQRCodeInfoType.TYPE_UNKNOWN;
    public String data;
    public int int32;
}
