package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * 自定义登录页面功能
 */
public abstract class AbsCustomLoginModuleService extends MicroService {

    /**
     * 自定义登录入口
     */
    public abstract void onCustomLogin(Context context, Bundle mountData);
}
