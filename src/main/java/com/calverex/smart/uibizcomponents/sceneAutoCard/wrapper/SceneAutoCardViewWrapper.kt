/*
 * Builds a scene auto card view whose API calls go to a delegate instead of to its own code.
 * During construction it hands ApiFacade a factory lambda and installs the result of getViewApi()
 * with setDelegate. The factory always yields a ThingNativeSceneAutoCardView.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard.wrapper

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingNativeSceneAutoCardView
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView

class SceneAutoCardViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    componentName: String = ""
) : ComponentBaseRoot<ISceneAutoCardView>(context, attrs, defStyleAttr, componentName) {
    /**
     * This block reads attrComponentN from ComponentBaseRoot, so it depends on the superclass
     * constructor having already run.
     */
    init {
        setDelegate(
            ApiFacade<ISceneAutoCardView>(
                context,
                attrComponentN,
                ISceneAutoCardView::class
            ) { ctx, _attrs, _defStyleAttr ->
                makeNativeImplCreator(ctx, _attrs, _defStyleAttr)
            }
                .getViewApi()
        )
    }

    /**
     * Each call builds a new view from the context alone, and attrs and defStyleAttr are ignored.
     */
    fun makeNativeImplCreator(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): ISceneAutoCardView {
        return ThingNativeSceneAutoCardView(context)
    }
}
