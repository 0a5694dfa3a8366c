/*
 * Mutable static settings shared across the SDK. resourceId looks a resource up by name in the
 * app's own package and returns 0 when none matches.
 */
package com.norvano.constants;

import android.content.Context;

/**
 * SDK 运行配置
 */
public class AppConfig {
    /**
     * 1：自渠道登录（账号密码页），其他：渠道SDK登录；由初始化返回
     */
    public static int SELFLOGIN = 0;
    /**
     * 是否走渠道SDK（渠道自己处理实名），自渠道登录时置为 false
     */
    public static boolean isThirdSDK = true;

    public static int resourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
