/*
 * Declares rewarded-ad calls that each take an activity and RequestParams: a preload call, and a
 * show call that reports to an OnInnerAdPlayFinishListener.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;

/**
 * 激励广告
 */
public interface StimulateAdApi extends ModelFactory {
    void preloadStimulateAd(Activity activity, RequestParams params);

    void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener);
}
