/*
 * Abstract MicroService contract that looks up boolean values by integer resource id, with an
 * effect toggle.
 */
package com.calverex.smart.theme.dynamic.resource.api

import com.calverex.smart.api.service.MicroService

abstract class AbsDynamicBoolService : MicroService() {
    abstract fun hasBoolean(resourceId: Int): Boolean

    abstract fun getBoolean(resourceId: Int): Boolean?

    abstract fun setEffect(effect: Boolean)
}
