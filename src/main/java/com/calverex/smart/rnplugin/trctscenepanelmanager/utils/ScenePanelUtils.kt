/*
 * Maps scene models to the values the React Native scene panel reads. A NormalScene becomes a
 * SceneAndAutoBean of its id, name and enabled flag, and execute-log items and details become
 * string-keyed maps.
 */
package com.calverex.smart.rnplugin.trctscenepanelmanager.utils

import com.calverex.smart.rnplugin.trctscenepanelmanager.SceneAndAutoBean
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.ExecuteLogItem

/**
 * Converts scene models into the shapes the React Native scene panel reads.
 */
class ScenePanelUtils {
    companion object {
        fun toSceneAndAutoBean(scene: NormalScene): SceneAndAutoBean =
            SceneAndAutoBean(scene.id, scene.name, scene.isEnabled)

        /**
         * A null input gives null back, not an empty map, and both log converters behave this way.
         */
        fun toExecuteLogDetailBean(detail: ExecuteLogDetail?): Any? = detail?.let {
            mapOf("actionId" to it.actionId, "entityName" to it.entityName, "execStatus" to it.execStatus)
        }

        fun toExecuteLogBean(item: ExecuteLogItem?): Any? = item?.let {
            mapOf("eventId" to it.eventId, "execTime" to it.execTime, "execResult" to it.execResult)
        }
    }
}
