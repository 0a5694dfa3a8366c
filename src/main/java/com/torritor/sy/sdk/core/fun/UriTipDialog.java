/*
 * Shows a dialog with the two hosts the sdk currently requests: the host from SyHostUtil and the
 * WEB_SERVER host from the global config's web url table.
 */
package com.torritor.sy.sdk.core.fun;

import android.app.AlertDialog;
import android.content.Context;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.utils.host.SyHostUtil;

/**
 * 显示 sy 当前请求的 host
 */
public class UriTipDialog {
    public static void show(Context context) {
        String message = "sy host: " + SyHostUtil.getHost(context)
                + "\nweb host: " + SyGlobalUtils.config().webUrl().getHost(ReqServer.WEB_SERVER);
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("sy 请求host")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
