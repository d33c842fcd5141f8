// Stand-in for the Matter controller SDK's chip.devicecontroller.model.ClusterState: the attribute
// values of one cluster in a report.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public class ClusterState {
    private final Map<Long, AttributeState> attributes = new HashMap<>();

    public Map<Long, AttributeState> getAttributeStates() {
        return attributes;
    }

    public AttributeState getAttributeState(long attributeId) {
        return attributes.get(attributeId);
    }
}
