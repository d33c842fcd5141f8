/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.calverex.smart.timer.sdk.model

class TimerManagerBuilder
