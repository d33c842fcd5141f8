/*
 * Declares the contract for a scenes tab control that binds to a ViewPager and offers a "more"
 * icon with its click listener.
 */
package com.calverex.smart.uibizcomponents.scenesTab

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean
import com.calverex.smart.widget.ThingTextView

interface IThingSceneScenesTab {
    val feature: ThingSceneScenesTabFeatureBean?
    fun setViewPager(viewpager: ViewPager)
    fun updateIndicator()

    /**
     * The return is nullable, so callers must handle a missing icon.
     */
    fun obtainMoreIcon(): ThingTextView?
    fun setMoreOnClickListener(listener: View.OnClickListener)
}
