// Stand-in for the Matter controller SDK's chip.devicecontroller.model.NodeState: a report's
// values by endpoint, cluster and attribute.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public class NodeState {
    private final Map<Integer, EndpointState> endpoints = new HashMap<>();

    public Map<Integer, EndpointState> getEndpointStates() {
        return endpoints;
    }

    public EndpointState getEndpointState(int endpointId) {
        return endpoints.get(endpointId);
    }

    /** Adds one value to the report. */
    public void put(int endpointId, long clusterId, long attributeId, Object value) {
        endpoints.computeIfAbsent(endpointId, k -> new EndpointState()).getClusterStates()
                .computeIfAbsent(clusterId, k -> new ClusterState()).getAttributeStates()
                .put(attributeId, new AttributeState(value));
    }
}
