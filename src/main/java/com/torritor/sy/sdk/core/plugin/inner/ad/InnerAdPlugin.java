/*
 * Contract for the built-in reward ad plugin. It is initialized with the Application or with an
 * Activity, then preloads and plays ads keyed by an order number, and a registered listener hears
 * which order's ad was played. isInit, sdkTypeId and showDebugView let callers query the plugin's
 * state, identify the ad backend and open a debug screen.
 */
package com.torritor.sy.sdk.core.plugin.inner.ad;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;

/**
 * 内置广告（头条激励视频）插件
 */
public interface InnerAdPlugin {
    /**
     * 订单的广告播放后, 插件以订单号通知
     */
    void registerAdLoadResultListener(AdLoadResultListener listener);

    void init(Application application);

    void init(Activity activity);

    /**
     * 为订单预加载广告
     */
    void preload(Activity activity, RequestParams params, String orderSn);

    boolean isInit();

    /**
     * 播放订单的广告, 未加载时先加载
     */
    void loadRewardAdVideo(Activity activity, RequestParams params, String orderSn, OnInnerAdPlayFinishListener listener);

    /**
     * 广告 sdk 的类型 id
     */
    Integer sdkTypeId();

    void showDebugView(Activity activity);

    interface AdLoadResultListener {
        void played(String orderSn);
    }
}
