/*
 * Callbacks of one activation run: step reports with untyped data, a pause state, the activated
 * device, or an error code and message.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.PauseStateData;

public interface IThingSmartActivatorListener {
    void onStep(String step, Object data);

    void onActivatorStatePauseCallback(PauseStateData pauseStateData);

    void onActiveSuccess(DeviceBean devResp);

    void onError(String errorCode, String errorMsg);
}
