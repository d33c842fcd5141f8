// Stand-in for the Matter controller SDK's chip.devicecontroller.WriteAttributesCallback.
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;

public interface WriteAttributesCallback {
    void onError(ChipAttributePath attributePath, Exception e);

    void onResponse(ChipAttributePath attributePath);

    default void onDone() {
    }
}
