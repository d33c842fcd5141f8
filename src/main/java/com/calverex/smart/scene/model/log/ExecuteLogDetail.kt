package com.calverex.smart.scene.model.log

/**
 * One action within a scene run: the action, the device or service it acted on and its status.
 */
class ExecuteLogDetail(var actionId: String?, var entityName: String?, var execStatus: Int)
