package com.calverex.sdk.security.enums

/**
 * Security modes of an alarm system, by the value the device reports.
 */
enum class ModeType(val value: Int) {
    /**
     * The value, not the ordinal, is the device's number: MODE_AWAY has ordinal 3 but value 2.
     */
    UNDEFINE(-1),
    MODE_DISARMED(0),
    MODE_STAY(1),
    MODE_AWAY(2),
    MODE_24HOUR(3)
}
