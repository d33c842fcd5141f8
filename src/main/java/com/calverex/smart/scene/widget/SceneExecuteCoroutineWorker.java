/*
 * A class whose only member is the empty nested SceneExecuteWorkerEntryPoint interface.
 */
package com.calverex.smart.scene.widget;

public class SceneExecuteCoroutineWorker {

    public interface SceneExecuteWorkerEntryPoint {
    }
}
