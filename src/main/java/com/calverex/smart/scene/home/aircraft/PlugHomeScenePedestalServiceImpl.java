/*
 * A class whose only member is the empty nested ScenePedestal interface.
 */
package com.calverex.smart.scene.home.aircraft;

public class PlugHomeScenePedestalServiceImpl {

    public interface ScenePedestal {
    }
}
