/*
 * Defines the timer backend contract: timezone handling, creating, updating, toggling and listing
 * timers, and direct lookups of device, product, group, schema and BLE objects. Async calls report
 * through IThingSmartResultCallback, typed by result: String from addTimer, Boolean from updates
 * and the timezone change, BleTimerUTCBean from the UTC list, and a list of AlarmTimerBean from
 * getTimerList. Lookups return nullable values synchronously, except getTimezoneId and
 * getBleManager, which are non-null.
 */
package com.calverex.smart.timer.sdk.data

import androidx.annotation.Keep
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.builder.BleConnectBuilder
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerTypeEnum
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

@Keep
abstract class AbsTimerService {

    abstract fun getTimezoneId(): String

    abstract fun updateTimeZone(
        timezoneId: String, iThingSmartResultCallback: IThingSmartResultCallback<Boolean>?
    )

    /**
     * Takes only a device id and gives no callback, so callers get no success or failure signal.
     */
    abstract fun updateDevTimeZone(devId: String)

    /**
     * timerId and listener are both nullable, so implementations must handle a missing id list and
     * having no one to notify.
     */
    abstract fun getUTCTimerList(
        devId: String,
        timerId: List<String>?,
        listener: IThingSmartResultCallback<BleTimerUTCBean>?,
    )

    abstract fun addTimer(
        builder: ThingTimerBuilder, iThingSmartResultCallback: IThingSmartResultCallback<String>?
    )

    abstract fun updateTimer(
        builder: ThingTimerBuilder, iThingSmartResultCallback: IThingSmartResultCallback<Boolean>?
    )

    /**
     * Switches all timers in ids to the state given by isOpen in one call.
     */
    abstract fun updateTimerStatus(
        devId: String, deviceTimerTypeEnum: TimerDeviceTypeEnum, ids: List<String>, isOpen: TimerUpdateEnum,
        iThingSmartResultCallback: IThingSmartResultCallback<Boolean>?
    )

    /**
     * Switches timers by a single category timer id rather than a list of timer ids.
     */
    abstract fun updateCategoryTimerStatus(
        categoryTimerId: String,
        devId: String,
        deviceTimerTypeEnum: TimerDeviceTypeEnum,
        isOpen: TimerUpdateEnum,
        iThingSmartResultCallback: IThingSmartResultCallback<Boolean>?
    )

    /**
     * Unlike most async calls here, the callback is non-null, so the fetched list always has a
     * receiver.
     */
    abstract fun getTimerList(
        taskName: String?,
        devId: String, deviceTimerTypeEnum: TimerDeviceTypeEnum, iThingSmartResultCallback: IThingSmartResultCallback<List<AlarmTimerBean>>
    )

    abstract fun getIDevicePlugin(devId: String): IThingDevice?

    abstract fun getDeviceBean(devId: String): DeviceBean?

    abstract fun getProductBean(devId: String?): ProductBean?

    abstract fun getGroupBean(groupId: Long): GroupBean?

    abstract fun connectBleDevice(builder: List<BleConnectBuilder>)

    abstract fun getBleManager(): IThingBleManager

    /**
     * The listener is non-null and gets a Boolean for the given device and TimerTypeEnum.
     */
    abstract fun isSupportTimerNotice(
        devId: String,
        timerTypeEnum: TimerTypeEnum,
        listener:IThingSmartResultCallback<Boolean>
    )

    /**
     * Returns a mutable map keyed by String, or null when an implementation has no schema for the
     * device.
     */
    abstract fun getSchema(devId: String): MutableMap<String, SchemaBean>?


}
