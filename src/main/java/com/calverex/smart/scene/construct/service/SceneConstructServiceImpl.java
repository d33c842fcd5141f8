/*
 * A class whose only member is the empty nested RouterEntryPoint interface.
 */
package com.calverex.smart.scene.construct.service;

public class SceneConstructServiceImpl {

    public interface RouterEntryPoint {
    }
}
