package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Root of a UI component named componentName: it shows the view of the delegate that implements
 * the component's API T.
 */
abstract class ComponentBaseRoot<T>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    componentName: String
) : FrameLayout(context, attrs, defStyleAttr) {
    protected val attrComponentN: String = componentName

    /**
     * Each call adds another view, full width and wrapping height; a delegate that isn't a View
     * adds nothing.
     */
    fun setDelegate(delegate: T) {
        if (delegate is View) {
            addView(delegate, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
