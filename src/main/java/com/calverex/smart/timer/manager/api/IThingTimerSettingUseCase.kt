/*
 * Limits the timer operations to creating and updating a timer, each driven by one
 * TimerManagerBuilder and returning nothing.
 */
package com.calverex.smart.timer.manager.api

import androidx.annotation.Keep
import com.calverex.smart.timer.sdk.model.TimerManagerBuilder

@Keep
interface IThingTimerSettingUseCase {

    /**
     * 新增定时
     */
    fun addTimer(builder: TimerManagerBuilder)

    /**
     * 定时更新
     */
    fun updateTimer(builder: TimerManagerBuilder)

    /**
     * 在页面销毁时调用
     */
    fun onDestroy()
}
