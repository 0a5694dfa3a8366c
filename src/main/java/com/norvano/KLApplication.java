/*
 * Base Application for the channel SDK. On process start it registers lifecycle callbacks that
 * keep KLAppManager's activity list current, then runs channel application init through KLSDK. A
 * game Application that extends it must call super.onCreate, or neither step happens.
 */
package com.norvano;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.norvano.manager.KLAppManager;

/**
 * 渠道SDK的Application，游戏的Application继承它
 */
public class KLApplication extends Application {
    private static final String TAG = "KLApplication";

    @Override
    public void onCreate() {
        // Android requires super.onCreate before any other work.
        super.onCreate();
        Log.i(TAG, "onCreate");
        // 记录打开的页面，渠道SDK确认退出时由 KLAppManager 关闭
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on create and dropped on destroy, so KLAppManager.exitApp finishes only
                // activities that are still alive.
                KLAppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                KLAppManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Runs after the callbacks are registered, so any activity the channel init starts is
        // already tracked.
        KLSDK.getInstance().fgApplicationInit(this);
    }
}
