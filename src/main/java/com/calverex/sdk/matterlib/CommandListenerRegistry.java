/*
 * Contract for attaching and detaching string-result callbacks keyed by a command sequence string.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingDataCallback;

public interface CommandListenerRegistry {
    public void registerCommandListener(String seq, IThingDataCallback<String> listener);
    public void unRegisterCommandListener(String seq, IThingDataCallback<String> listener);
}
