/*
 * Holds two empty nested interfaces, EditScenePedestal and ScenePedestal, and nothing else.
 */
package com.calverex.smart.scene.construct.aircaft;

public class PlugEditScenePedestalServiceImpl {

    public interface EditScenePedestal {
    }

    public interface ScenePedestal {
    }
}
