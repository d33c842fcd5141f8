/*
 * An enum with no constants, so no instance of it exists.
 */
package com.calverex.smart.camera.devicecontrol.mode;

public enum RecordMode {
}
