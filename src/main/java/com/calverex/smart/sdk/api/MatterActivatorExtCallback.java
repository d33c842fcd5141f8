package com.calverex.smart.sdk.api;

/**
 * A commissioning callback that also hears the stage reached (2 pairing, 3 NOC sent, 4 cloud activation).
 */
public interface MatterActivatorExtCallback extends MatterActivatorCallback {
    /**
     * status follows the stage numbers listed in this interface's own doc.
     */
    void onCommissioningStatusUpdate(int status);
}
