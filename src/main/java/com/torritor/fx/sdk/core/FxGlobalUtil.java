/*
 * Process-wide holder of the two fx debug settings and of the Context they use to read and write
 * their stored choice. The Context is filled in only by FxSdkControllerImpl, when it first tries
 * to load the platform plugin. Until then both settings report their first option and changes are
 * not saved.
 */
package com.torritor.fx.sdk.core;

import android.content.Context;

import com.torritor.fx.sdk.core.listener.DebugConfig;

import java.util.Arrays;

/**
 * fx 核心的全局配置：两项可切换的调试配置（fx 请求环境、平台环境），保存在 SharedPreferences，切换后重启生效
 */
public class FxGlobalUtil {
    private static final FxGlobalUtil INSTANCE = new FxGlobalUtil();

    /**
     * volatile because it is written on whatever thread first loads the plugin and read by
     * StoredDebugConfig with no lock.
     */
    private volatile Context context;

    private final DebugConfig debugConfig = new StoredDebugConfig(this, "fx_host", Arrays.asList(
            new DebugConfig.Config("正式环境", "https://fxapi.example/"),
            new DebugConfig.Config("测试环境", "https://fxapi-test.example/"),
            new DebugConfig.Config("局域网环境", "https://fxapi-lan.example/")));

    private final DebugConfig platformDebugConfig = new StoredDebugConfig(this, "fx_platform_env", Arrays.asList(
            new DebugConfig.Config("正式环境", "release"),
            new DebugConfig.Config("测试环境", "test")));

    public static FxGlobalUtil instance() {
        return INSTANCE;
    }

    Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }

    /**
     * fx 请求环境，值为请求 host
     */
    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    /**
     * 平台环境
     */
    public DebugConfig getPlatformDebugConfig() {
        return platformDebugConfig;
    }

    /**
     * This may create the platform plugin from the given context if it does not exist yet.
     */
    public void showPlatformTip(Context context) {
        FxSdkControllerImpl.getInstance().showPlatformTip(context);
    }
}
