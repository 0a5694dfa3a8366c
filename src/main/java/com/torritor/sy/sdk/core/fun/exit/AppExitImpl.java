/*
 * Shows a quit confirmation dialog that cannot be dismissed by back or outside taps, and reports
 * an analytics event when it appears and when either button is pressed. exitAppForResult only
 * passes the user's choice to ExitCallback. exitApp builds on it: on confirmation it finishes
 * every recorded SDK page and the calling activity, then kills the process. SDK pages add and
 * remove themselves through the record and remove methods, which share one weak-keyed map.
 */
package com.torritor.sy.sdk.core.fun.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.fun.report.ReportEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 退出游戏: 退出确认框; 确认后关闭记录的 sdk 页面与游戏 activity 并结束进程
 */
public class AppExitImpl implements AppExit {
    public static final String TAG = "sy-exit";
    private final UtilFactory utilFactory;
    /**
     * Weak keys let a page that was never removed still be garbage collected. Only the key set is
     * read, so the map works as a set of open SDK pages.
     */
    private final Map<Activity, Boolean> activities = new WeakHashMap<>();

    public AppExitImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void exitApp(Activity activity) {
        // A "think again" answer (false) does nothing here; only true leads to exit.
        exitAppForResult(activity, isExit -> {
            if (isExit) exit(activity);
        });
    }

    @Override
    public void exitAppForResult(Activity activity, ExitCallback exitCallback) {
        SyGlobalUtils.event().gameEvent(activity, ReportEnum.LOGIN_EXIT_SHOW, new HashMap<>());
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setNegativeButton("再想想", (dialog, which) -> {
                    SyGlobalUtils.event().gameEvent(activity, ReportEnum.LOGIN_EXIT_THINK_CLICK, new HashMap<>());
                    exitCallback.exit(false);
                })
                .setPositiveButton("退出", (dialog, which) -> {
                    SyGlobalUtils.event().gameEvent(activity, ReportEnum.LOGIN_EXIT_EXIT_CLICK, new HashMap<>());
                    exitCallback.exit(true);
                })
                .show();
    }

    private void exit(Activity activity) {
        Log.d(TAG, "exit");
        // Iterates over a copy because finishing a page may call exitEventRemoveActivity, which
        // would change the map during the loop.
        for (Activity page : new ArrayList<>(activities.keySet())) page.finish();
        activity.finish();
        // Runs after the finish calls have been requested, so the pages get their finish request
        // before the process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * sdk 页面创建时记录（事件）
     */
    public void exitEventRecordActivity(Activity activity) {
        activities.put(activity, true);
    }

    public void exitEventRemoveActivity(Activity activity) {
        activities.remove(activity);
    }
}
