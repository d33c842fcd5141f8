/*
 * A class whose only member is the empty nested SceneInitEntryPoint interface.
 */
package com.calverex.smart.scene.home;

public class SceneHomePipeLine {

    public interface SceneInitEntryPoint {
    }
}
