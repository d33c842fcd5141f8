/*
 * Answers whether a device supports timers over Bluetooth by reading capability bits from the
 * device's cached record.
 */
package com.calverex.smart.timer.manager.utils

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.interior.api.IThingDevicePlugin

class TimerUtils {
    companion object {
        /**
         * 是否支持蓝牙定时任务
         */
        fun isSupportBleAlarm(devId: String?): Boolean {
            // A null or empty devId returns false at once, without looking up the plugin service.
            return if (TextUtils.isEmpty(devId)) {
                false
            } else {
                val iThingDevicePlugin = PluginManager.service(IThingDevicePlugin::class.java)
                // Stays false if any link in the chain is missing: no plugin service, no cached
                // device for devId, or no biz prop bean.
                var isSupportAlarm = false
                val deviceBean = iThingDevicePlugin?.let { it.devListCacheManager.getDev(devId) }
                deviceBean?.let {
                    val bizPropBean = it.deviceBizPropBean
                    bizPropBean?.let {
                        // Tests the fixed capability index 5 of bluetoothCapability through
                        // ThingBleUtil; the value is used only as given.
                        isSupportAlarm = ThingBleUtil.parseBleDeviceCapability(
                            bizPropBean.bluetoothCapability, 5
                        )
                        L.e(TAG, "isSupportBleAlarm : $isSupportAlarm")
                    }
                }
                isSupportAlarm
            }
        }

        private const val TAG = "TimerUtils"
    }
}
