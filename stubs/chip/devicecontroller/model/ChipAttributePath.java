// Stand-in for the Matter controller SDK's chip.devicecontroller.model.ChipAttributePath: an
// endpoint/cluster/attribute path.
package chip.devicecontroller.model;

/**
 * Compares by identity; the SDK's class overrides equals and hashCode.
 */
public class ChipAttributePath {
    private final ChipPathId endpointId;
    private final ChipPathId clusterId;
    private final ChipPathId attributeId;

    private ChipAttributePath(ChipPathId endpointId, ChipPathId clusterId, ChipPathId attributeId) {
        this.endpointId = endpointId;
        this.clusterId = clusterId;
        this.attributeId = attributeId;
    }

    public static ChipAttributePath newInstance(long endpointId, long clusterId, long attributeId) {
        return new ChipAttributePath(ChipPathId.forId(endpointId), ChipPathId.forId(clusterId), ChipPathId.forId(attributeId));
    }

    public ChipPathId getEndpointId() {
        return endpointId;
    }

    public ChipPathId getClusterId() {
        return clusterId;
    }

    public ChipPathId getAttributeId() {
        return attributeId;
    }

    @Override
    public String toString() {
        return "ChipAttributePath{" + endpointId + "/" + clusterId + "/" + attributeId + "}";
    }
}
