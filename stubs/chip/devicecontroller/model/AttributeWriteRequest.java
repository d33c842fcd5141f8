// Stand-in for the Matter controller SDK's chip.devicecontroller.model.AttributeWriteRequest: a
// path and the value to write (kept as the Java value the simulated device stores).
package chip.devicecontroller.model;

public class AttributeWriteRequest {
    private final ChipAttributePath path;
    private final Object value;

    private AttributeWriteRequest(ChipAttributePath path, Object value) {
        this.path = path;
        this.value = value;
    }

    public static AttributeWriteRequest newInstance(long endpointId, long clusterId, long attributeId, Object value) {
        return new AttributeWriteRequest(ChipAttributePath.newInstance(endpointId, clusterId, attributeId), value);
    }

    public ChipAttributePath getPath() {
        return path;
    }

    public Object getValue() {
        return value;
    }
}
