package com.calverex.sdk.matterlib;

/**
 * 构建配置类
 */
public final class BuildConfig {
    // 调试模式开关
    public static final boolean DEBUG = false;
    // 包名
    public static final String PACKAGE_NAME = "com.calverex.sdk.matterlib";
    // 构建类型
    public static final String BUILD_TYPE = "release";

}
