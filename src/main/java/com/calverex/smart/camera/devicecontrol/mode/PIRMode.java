/*
 * An enum declaring no constants; no value of it can exist.
 */
package com.calverex.smart.camera.devicecontrol.mode;

public enum PIRMode {
}
