// Stand-in for the Matter controller SDK's chip.devicecontroller.model.EndpointState: the clusters
// of one endpoint in a report.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public class EndpointState {
    private final Map<Long, ClusterState> clusters = new HashMap<>();

    public Map<Long, ClusterState> getClusterStates() {
        return clusters;
    }

    public ClusterState getClusterState(long clusterId) {
        return clusters.get(clusterId);
    }
}
