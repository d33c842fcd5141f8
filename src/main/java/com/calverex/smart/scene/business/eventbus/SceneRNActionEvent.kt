package com.calverex.smart.scene.business.eventbus

/**
 * Subscriber to scene actions posted on the SDK event bus for React Native panels.
 */
interface SceneRNActionEvent {
    /**
     * Fields of the model other than eventName start as null until they are set.
     */
    fun onEvent(model: SceneRNActionModel)
}
