// Stand-in for the Matter controller SDK's chip.devicecontroller.model.ChipEventPath: an
// endpoint/cluster/event path (the simulated devices record no events).
package chip.devicecontroller.model;

public class ChipEventPath {
}
