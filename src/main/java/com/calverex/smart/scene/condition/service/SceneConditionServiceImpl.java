/*
 * A class whose only member is the empty nested RouterEntryPoint interface.
 */
package com.calverex.smart.scene.condition.service;

public class SceneConditionServiceImpl {

    public interface RouterEntryPoint {
    }
}
