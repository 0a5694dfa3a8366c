/*
 * Stand-in for the inner ad plugin and the rewarded-video ad SDK behind it (the 头条/Pangle rewarded-video SDK), which
 * the sy core loads by reflection (plugin.inner.ad.InnerAD: com.torritor.sy.inner.ad.InnerAdExpend.getInstance()).
 * It shows no real ad: loading an order's ad, playing it and every callback happen on the main thread. A play logs itself, tells the
 * listener playFinish and reports the order played to the registered load-result listener. An order not loaded yet
 * is loaded first: a reload listener gets a PreloadCallback (show() before the load ends fails with AD_NOT_READY), a
 * plain listener sees the ad once it is loaded. An ad whose activity is finishing or destroyed ends in INNER_AD_ERROR.
 */
package com.torritor.sy.inner.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.model.PreloadCallback;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayOnReloadListener;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAdPlugin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class InnerAdExpend implements InnerAdPlugin {
    private static final String TAG = "stand-in-ad";
    private static final InnerAdExpend INSTANCE = new InnerAdExpend();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> loaded = Collections.synchronizedSet(new HashSet<>());
    private volatile AdLoadResultListener loadResultListener;
    private volatile boolean init;

    public static InnerAdExpend getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerAdLoadResultListener(AdLoadResultListener listener) {
        loadResultListener = listener;
    }

    @Override
    public void init(Application application) {
        init = true;
        Log.i(TAG, "ad sdk init: " + application.getPackageName());
    }

    @Override
    public void init(Activity activity) {
        Log.i(TAG, "ad sdk init activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public boolean isInit() {
        return init;
    }

    @Override
    public void preload(Activity activity, RequestParams params, String orderSn) {
        load(params, orderSn, null);
    }

    @Override
    public void loadRewardAdVideo(Activity activity, RequestParams params, String orderSn, OnInnerAdPlayFinishListener listener) {
        main.post(() -> showAd(activity, params, orderSn, listener));
    }

    /** On the main thread, as the ad SDK calls back. */
    private void showAd(Activity activity, RequestParams params, String orderSn, OnInnerAdPlayFinishListener listener) {
        if (loaded.contains(orderSn)) {
            play(activity, orderSn, listener);
        } else if (listener instanceof OnInnerAdPlayOnReloadListener) {
            OnInnerAdPlayOnReloadListener reloadListener = (OnInnerAdPlayOnReloadListener) listener;
            load(params, orderSn, null);
            reloadListener.reload(new PreloadCallback() {
                @Override
                public boolean isPreloadSuccess() {
                    return loaded.contains(orderSn);
                }

                @Override
                public void show() {
                    if (loaded.contains(orderSn)) {
                        play(activity, orderSn, listener);
                    } else {
                        reloadListener.onFailure(OnInnerAdPlayOnReloadListener.Error.AD_NOT_READY);
                    }
                }
            });
        } else {
            load(params, orderSn, () -> play(activity, orderSn, listener));
        }
    }

    private void load(RequestParams params, String orderSn, Runnable then) {
        main.post(() -> {
            loaded.add(orderSn);
            Log.i(TAG, "ad loaded: code " + params.getAdCodeId() + ", order " + orderSn);
            if (then != null) then.run();
        });
    }

    private void play(Activity activity, String orderSn, OnInnerAdPlayFinishListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.e(TAG, "ad not shown, activity gone: order " + orderSn);
            if (listener instanceof OnInnerAdPlayOnReloadListener) {
                ((OnInnerAdPlayOnReloadListener) listener).onFailure(OnInnerAdPlayOnReloadListener.Error.INNER_AD_ERROR);
            }
            return;
        }
        loaded.remove(orderSn);
        Log.i(TAG, "ad played: order " + orderSn);
        listener.playFinish();
        AdLoadResultListener l = loadResultListener;
        if (l != null) l.played(orderSn);
    }

    @Override
    public Integer sdkTypeId() {
        // 1: 头条/Pangle
        return 1;
    }

    @Override
    public void showDebugView(Activity activity) {
        Log.i(TAG, "debug view: init " + init + ", loaded " + loaded);
    }
}
