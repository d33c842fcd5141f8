/*
 * Contains only the empty nested ZigbeeLocalSceneValidateUCEntryPoint interface, with no other
 * members.
 */
package com.calverex.smart.scene.construct.zigbee;

public class DefaultPlugZigbeeValidatorFactoryServiceImpl {

    public interface ZigbeeLocalSceneValidateUCEntryPoint {
    }
}
