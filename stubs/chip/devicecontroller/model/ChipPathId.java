// Stand-in for the Matter controller SDK's chip.devicecontroller.model.ChipPathId: one concrete id
// (endpoint, cluster, attribute, event or command) of an interaction path.
package chip.devicecontroller.model;

public class ChipPathId {
    private final long id;

    private ChipPathId(long id) {
        this.id = id;
    }

    public static ChipPathId forId(long id) {
        return new ChipPathId(id);
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return Long.toString(id);
    }
}
