package com.calverex.smart.rnplugin.trctscenepanelmanager

/**
 * A scene or automation as the React Native scene panel reads it.
 */
class SceneAndAutoBean(val id: String?, val name: String?, val isEnabled: Boolean)
