package com.calverex.smart.scene.model.log

/**
 * One run of a scene: its event id, when it ran (ms) and its result code.
 */
class ExecuteLogItem(var eventId: String?, var execTime: Long, var execResult: Int)
