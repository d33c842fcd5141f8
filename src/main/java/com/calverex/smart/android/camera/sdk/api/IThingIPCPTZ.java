/*
 * Declares an empty interface that has no methods and no constants.
 */
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCPTZ {
}
