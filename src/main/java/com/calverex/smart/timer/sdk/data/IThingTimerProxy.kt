/*
 * Mirrors the timer backend contract with the SDK's own callback types: IResultCallback where only
 * success or failure is reported, and IThingDataCallback where data comes back. It adds a second
 * addTimer overload, a fetch of all timers and raw BLE data sending. Timer lists arrive as
 * TimerTask objects rather than AlarmTimerBean lists.
 */
package com.calverex.smart.timer.sdk.data

import androidx.annotation.Keep
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.api.OnBleSendChannelListener
import com.calverex.smart.android.ble.builder.BleConnectBuilder
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.TimerTask

@Keep
interface IThingTimerProxy {

    /**
     * Returns a non-null id, so implementations must supply a value even with no timezone
     * configured.
     */
    fun getTimezoneId(): String

    fun updateTimeZone(
        timezoneId: String,
        callback: IResultCallback?
    )

    /**
     * Reports only success or failure; use the addTimer taking an IThingDataCallback when the
     * String result from the add is needed.
     */
    fun addTimer(builder: ThingTimerBuilder, callback: IResultCallback)

    /**
     * Use this overload when the String from the add is needed; it arrives through onSuccess of
     * the data callback.
     */
    fun addTimer(
        builder: ThingTimerBuilder,
        callback: IThingDataCallback<String>
    )

    /**
     * The callback is non-null here, unlike updateTimerStatus and updateCategoryTimerStatus.
     */
    fun updateTimer(builder: ThingTimerBuilder, callback: IResultCallback)

    fun updateTimerStatus(
        devId: String,
        deviceTimerTypeEnum: TimerDeviceTypeEnum,
        ids: List<String>,
        isOpen: TimerUpdateEnum,
        callback: IResultCallback?
    )

    fun updateCategoryTimerStatus(
        categoryTimerId: String,
        devId: String,
        deviceTimerTypeEnum: TimerDeviceTypeEnum,
        isOpen: TimerUpdateEnum,
        callback: IResultCallback?
    )

    /**
     * Delivers one TimerTask for the optional taskName, while getAllTimerList delivers every
     * TimerTask as a mutable list.
     */
    fun getTimerList(
        taskName: String?,
        devId: String, deviceTimerTypeEnum: TimerDeviceTypeEnum, callback: IThingDataCallback<TimerTask>
    )

    fun getAllTimerList(
        devId: String,
        deviceTimerTypeEnum: TimerDeviceTypeEnum, callback: IThingDataCallback<MutableList<TimerTask>>
    )

    /**
     * Lookups return null when nothing matches the given id, so callers must check.
     */
    fun getIDevicePlugin(devId: String): IThingDevice?

    fun getDeviceBean(devId: String): DeviceBean?

    fun getProductBean(devId: String?): ProductBean?

    fun getGroupBean(groupId: Long): GroupBean?

    fun connectBleDevice(builder: List<BleConnectBuilder>)

    fun getBleManager(): IThingBleManager

    /**
     * Sends raw bytes to the device, with the result reported through the
     * OnBleSendChannelListener.
     */
    fun publishTransparentData(deviceId: String, data: ByteArray, listener: OnBleSendChannelListener)

    fun getSchema(devId: String): MutableMap<String, SchemaBean>?

}
