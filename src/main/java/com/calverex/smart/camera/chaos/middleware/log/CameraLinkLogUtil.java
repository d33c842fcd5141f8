/*
 * Sends a camera link log entry to the P2P layer from ThingIPCSdk. It passes the entry's level and
 * turns its log map into a JSON string with fastjson.
 */
package com.calverex.smart.camera.chaos.middleware.log;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CameraLinkLogBean;
import com.calverex.smart.p2p.api.IThingP2P;

@Keep
public class CameraLinkLogUtil {

    public static void sendCameraLinkLog(CameraLinkLogBean cameraLinkLogBean) {
        IThingP2P thingP2P = ThingIPCSdk.getP2P();

        // A null P2P instance or a null bean drops the log without any error, so callers get no
        // sign that nothing was sent.
        if (thingP2P != null && cameraLinkLogBean != null) {
            thingP2P.uploadLog(cameraLinkLogBean.getLevel(), JSON.toJSONString(cameraLinkLogBean.getLogMap()));
        }
    }
}
