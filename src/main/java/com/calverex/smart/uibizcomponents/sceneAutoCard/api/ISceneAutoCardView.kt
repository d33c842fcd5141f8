package com.calverex.smart.uibizcomponents.sceneAutoCard.api

/**
 * API of the scene and automation card component.
 */
interface ISceneAutoCardView
