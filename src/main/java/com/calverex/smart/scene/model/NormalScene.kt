package com.calverex.smart.scene.model

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

/**
 * A home's scene: an automation when it has conditions, a tap-to-run scene otherwise.
 */
class NormalScene(
    var id: String?,
    var name: String?,
    var isEnabled: Boolean,
    var conditions: List<SceneCondition>?,
    var actions: List<SceneAction>?
)
