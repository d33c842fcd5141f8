/*
 * Controls an activation run through its start, stop and onDestroy calls.
 */
package com.calverex.smart.sdk.api;

public interface IThingActivator {
    void start();

    void stop();

    void onDestroy();
}
