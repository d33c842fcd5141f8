// Stand-in for the Matter controller SDK's chip.devicecontroller.ReportCallback: receives the
// per-path errors, then the report, then done.
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.NodeState;

public interface ReportCallback {
    void onError(ChipAttributePath attributePath, ChipEventPath eventPath, Exception e);

    void onReport(NodeState nodeState);

    default void onDone() {
    }
}
