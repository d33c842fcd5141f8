package com.calverex.smart.scene.business.eventbus

/**
 * A scene action to tell React Native panels about: which event, its result and the scene it
 * concerns.
 */
class SceneRNActionModel(var eventName: String?) {
    /**
     * A nullable Boolean: null means not set, which is not the same as false.
     */
    var result: Boolean? = null
    var sceneId: String? = null
    var sceneType: String? = null
    var sceneAction: String? = null
    var wirelessSwitchBean: Any? = null
}
