package com.calverex.smart.interior.hardware;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * getDevId takes a device id and returns an HgwBean, not an id.
 */
public interface IThingHardware {
    /**
     * The gateway found on the local network under this device id, or null.
     */
    HgwBean getDevId(String devId);

    void putHgwBean(String gwId, HgwBean hgwBean);

    /**
     * The callback reports the outcome of sending controlBean.
     */
    void normalControl(ThingLocalNormalControlBean controlBean, IResultCallback callback);

    /**
     * The frames of frameType that devices on the local network send reach the listener.
     */
    void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener);
}
