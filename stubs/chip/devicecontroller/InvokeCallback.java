// Stand-in for the Matter controller SDK's chip.devicecontroller.InvokeCallback.
package chip.devicecontroller;

import chip.devicecontroller.model.InvokeElement;

public interface InvokeCallback {
    void onError(Exception e);

    void onResponse(InvokeElement invokeElement, long successCode);
}
