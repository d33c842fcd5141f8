/*
 * Abstract MicroService contract that looks up drawables by integer resource id: a presence check,
 * a nullable Drawable or Uri, and an effect toggle.
 */
package com.calverex.smart.theme.dynamic.resource.api

import android.graphics.drawable.Drawable
import android.net.Uri
import com.calverex.smart.api.service.MicroService

abstract class AbsDynamicDrawableService : MicroService() {
    abstract fun hasDrawable(resourceId: Int): Boolean

    abstract fun getDrawable(resourceId: Int): Drawable?

    abstract fun getUri(resourceId: Int): Uri?

    abstract fun setEffect(effect: Boolean)
}
