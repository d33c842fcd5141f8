/*
 * Abstract login-event service: implementations take login success, clearing, logout, account
 * switch and login-state changes, and register a LoginEventCallback whose two methods report a
 * login's success or failure.
 */
package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * 登录事件分发
 */
public abstract class AbsLoginEventService extends MicroService {

    // 注册登录回调
    public abstract void registerLoginCallback(LoginEventCallback callback);

    public abstract void onLoginSuccess(Context context, Bundle mountData);

    public abstract void onLoginCleared();

    public abstract void onLogout(Context context);

    public abstract void onAccountSwitch(Context context);

    public abstract void onLoginStateChanged(Context context,boolean login);

    /**
     * Callers implement this interface and pass it to registerLoginCallback.
     */
    public interface LoginEventCallback {
        void onLoginSucceeded();
        void onLoginFailed();
    }
}
