/*
 * A class with no fields or methods beyond its default constructor.
 */
package com.calverex.smart.device.timer.bean;

public class BleTimerUTCBean {
}
