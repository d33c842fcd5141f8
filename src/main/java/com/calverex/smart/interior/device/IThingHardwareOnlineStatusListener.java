/*
 * Receives an HgwBean together with whether that device is now online.
 */
package com.calverex.smart.interior.device;

import com.calverex.smart.android.hardware.bean.HgwBean;

public interface IThingHardwareOnlineStatusListener {
    void onDeviceOnlineStatusUpdate(HgwBean devBeanByMac, boolean online);
}
