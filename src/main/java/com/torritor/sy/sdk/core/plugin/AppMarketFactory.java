/*
 * Contract for an app-market channel plugin. On top of the lifecycle and data-report callbacks, it
 * adds application and activity init, channel ids, URL parameters and splash control.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;

/**
 * 应用商店渠道插件（实现类 com.torritor.sy.am.AppMarketExpend 由渠道包提供）
 */
public interface AppMarketFactory extends ActivityLifecycle, DataReport {
    void initApplication(Application application);

    /**
     * This one-argument init variant gives no completion signal.
     */
    void init(Activity activity);

    /**
     * 渠道初始化, 完成时调用 finish
     */
    void init(Activity activity, InitFinish finish);

    String thirdAppId(Context context);

    String getDefaultUrlParam();

    /**
     * @return true 由渠道展示开屏并负责结束
     */
    boolean showSplashView(Activity activity, SplashFinish splashFinish);

    String channelIntercept();

    /**
     * Completion hook for the two-argument init.
     */
    interface InitFinish {
        void finish();
    }
}
