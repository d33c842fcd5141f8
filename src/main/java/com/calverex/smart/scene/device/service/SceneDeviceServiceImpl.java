/*
 * A class whose only member is the empty nested RouterEntryPoint interface.
 */
package com.calverex.smart.scene.device.service;

public class SceneDeviceServiceImpl {

    public interface RouterEntryPoint {
    }
}
