/*
 * An empty class with no properties or behavior of its own.
 */
package com.calverex.smart.scene.model.action

class SceneAction
