/*
 * An interface with no members; implementers need define no methods.
 */
package com.calverex.smart.camera.devicecontrol.operate;

public interface IPublishDpsCallback {
}
