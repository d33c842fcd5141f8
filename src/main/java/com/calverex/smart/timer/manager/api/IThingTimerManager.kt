/*
 * Declares every timer operation a page can drive (create, edit, list, delete, toggle on or off)
 * plus teardown. Each operation takes only a TimerManagerBuilder and returns nothing, so all input
 * for a call travels in that one object.
 */
package com.calverex.smart.timer.manager.api

import androidx.annotation.Keep
import com.calverex.smart.timer.sdk.model.TimerManagerBuilder

@Keep
interface IThingTimerManager {

    /**
     * 新增定时
     */
    fun addTimer(builder: TimerManagerBuilder)

    /**
     * 编辑定时
     */
    fun editTimer(builder: TimerManagerBuilder)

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
