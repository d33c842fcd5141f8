package com.calverex.smart.uibizcomponents.sceneAutoCard

import android.content.Context
import android.widget.FrameLayout
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView

/**
 * The app's own scene and automation card view.
 */
class ThingNativeSceneAutoCardView(context: Context) : FrameLayout(context), ISceneAutoCardView
