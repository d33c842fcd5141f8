package com.calverex.smart.scene.business.util

/**
 * Keeps the SDK vendor's prefix out of names that leave the app.
 */
class AnonymousUtils {
    companion object {
        /**
         * Matched only at the start: "thing_on" becomes "smart_on", while "my_thing_x" stays as it
         * is.
         */
        private const val VENDOR_PREFIX = "thing_"
        private const val APP_PREFIX = "smart_"

        /** An event name with the vendor's prefix gets the app's prefix instead; others stay as they are. */
        fun replaceEventPrefix(eventName: String): String =
            if (eventName.startsWith(VENDOR_PREFIX)) APP_PREFIX + eventName.substring(VENDOR_PREFIX.length) else eventName
    }
}
