package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import kotlin.reflect.KClass

/**
 * Gives the implementation of a component's API T. No other implementation is registered for any
 * component name in this app, so the native creator builds it.
 */
class ApiFacade<T : Any>(
    private val context: Context,
    componentName: String,
    api: KClass<T>,
    private val nativeCreator: (Context, AttributeSet?, Int) -> T
) {
    /**
     * Each call builds a fresh instance with no attribute set and default style 0.
     */
    fun getViewApi(): T = nativeCreator(context, null, 0)
}
