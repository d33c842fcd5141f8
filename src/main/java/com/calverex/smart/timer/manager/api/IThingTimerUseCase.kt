/*
 * Covers the list-side timer operations (fetching, deleting and toggling timers), each taking one
 * TimerManagerBuilder and returning nothing, with onDestroy in the same contract.
 */
package com.calverex.smart.timer.manager.api

import androidx.annotation.Keep
import com.calverex.smart.timer.sdk.model.TimerManagerBuilder

@Keep
interface IThingTimerUseCase {

    /**
     * 获取设备定时列表
     */
    fun getTimerList(builder: TimerManagerBuilder)

    /**
     * 删除定时
     */
    fun deleteTimer(builder: TimerManagerBuilder)

    /**
     * 更新定时状态
     * 开启/关闭 定时
     */
    fun updateTimerStatus(builder: TimerManagerBuilder)

    /**
     * 在页面销毁时调用
     */
    fun onDestroy()
}
