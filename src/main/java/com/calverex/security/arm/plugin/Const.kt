/*
 * Keeps one shared lookup from a security mode to the string resource shown for it. The map is
 * built once, when the object is first loaded, and the getter hands back that same map on every
 * read. Keys are the string forms of mode values, plus null.
 */
package com.calverex.security.arm.plugin

import com.ai.ct.CallTracer
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.R

object Const {

    /**
     * Runs once, on the object's first use, and only makes tracer calls.
     */
    init {
        CallTracer.trace()
        CallTracer.traceValue(0)
        CallTracer.trace()
        CallTracer.trace()
        CallTracer.traceValue(0)
        CallTracer.trace()
        CallTracer.traceValue(0)
        CallTracer.traceValue(0)
        CallTracer.trace()
        CallTracer.traceValue(0)
        CallTracer.traceValue(0)
        CallTracer.trace()
        CallTracer.traceValue(0)
    }

    // Maps a security mode value (null for none) to its display text resource.
    val modeTextResIds: Map<String?, Int> =
            mapOf(
                    null to R.string.B,
                    ModeType.UNDEFINE.value.toString() to R.string.B,
                    ModeType.MODE_DISARMED.value.toString() to R.string.B,
                    ModeType.MODE_STAY.value.toString() to R.string.C,
                    ModeType.MODE_AWAY.value.toString() to R.string.A,
                    ModeType.MODE_24HOUR.value.toString() to R.string.z
            )
        get() {
            // Every read of the map first makes this run of tracer calls.
            CallTracer.traceValue(0)
            CallTracer.trace()
            CallTracer.trace()
            CallTracer.traceValue(0)
            CallTracer.trace()
            CallTracer.trace()
            CallTracer.traceValue(0)
            CallTracer.traceValue(0)
            CallTracer.traceValue(0)
            CallTracer.trace()
            CallTracer.trace()
            CallTracer.traceValue(0)
            // Lookups must use the mode value's string form, not the number. Null, UNDEFINE and
            // DISARMED all map to R.string.B.
            return field
        }
}
