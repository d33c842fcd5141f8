package com.calverex.smart.api.start;

/**
 * One step of the startup pipeline run by LauncherApplicationAgent.
 */
public abstract class AbstractPipeLineRunnable implements Runnable {
}
