/*
 * Shows a dialog with the string form of the option currently chosen in each of FxGlobalUtil's two
 * debug settings.
 */
package com.torritor.fx.sdk.core;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 显示当前使用的请求 host 与平台环境
 */
public class UriTipDialog {

    public static void show(Context context) {
        FxGlobalUtil util = FxGlobalUtil.instance();
        String message = "fx host: " + util.getDebugConfig().getConfig()
                + "\n平台环境: " + util.getPlatformDebugConfig().getConfig();
        // AlertDialog needs a Context that can host a window, such as an Activity, and must run on
        // the main thread.
        new AlertDialog.Builder(context)
                .setTitle("当前请求host")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
