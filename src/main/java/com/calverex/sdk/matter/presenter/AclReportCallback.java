/*
 * Last step of the ACL write chain. It receives the result of reporting the written node ids to
 * the cloud and passes it on to the caller's callback, either the success value or the error code
 * and message. That callback is reached back through AclWriteCallback and the earlier steps.
 */
package com.calverex.sdk.matter.presenter;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

public class AclReportCallback implements IThingDataCallback<Boolean> {
    public final AclWriteCallback aclWriteCallback;

    public AclReportCallback(AclWriteCallback aclWriteCallback) {
        this.aclWriteCallback = aclWriteCallback;
    }

    @Override
    public void onSuccess(Boolean result) {
        L.i(FabricInfoManager.LOG_TAG, "report success " + aclWriteCallback.accessControlCallback.fabricIndexCallback
                .operationalCallback.bean.getDevId());
        // The caller's callback may be null; then a success is only logged and an error is
        // dropped.
        IThingResultCallback callback = aclWriteCallback.accessControlCallback.fabricIndexCallback.operationalCallback.callback;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(String error, String message) {
        IThingResultCallback callback = aclWriteCallback.accessControlCallback.fabricIndexCallback.operationalCallback.callback;
        if (callback != null) {
            callback.onError(error, message);
        }
    }
}
