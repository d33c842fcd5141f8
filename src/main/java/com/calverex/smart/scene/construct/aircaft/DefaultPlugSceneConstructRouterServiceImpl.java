/*
 * A class whose only member is the empty nested RouterEntryPoint interface.
 */
package com.calverex.smart.scene.construct.aircaft;

public class DefaultPlugSceneConstructRouterServiceImpl {

    public interface RouterEntryPoint {
    }
}
