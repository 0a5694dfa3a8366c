/*
 * Continuation that receives the activity, the request parameters and the server-issued order
 * number.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RequestParams;

/**
 * 服务端同意播放广告（status 1）后, 带上它开的订单号继续
 */
public interface LoadAdBeforeCheckCallback {
    void checkResult(Activity activity, RequestParams params, String orderSn);
}
