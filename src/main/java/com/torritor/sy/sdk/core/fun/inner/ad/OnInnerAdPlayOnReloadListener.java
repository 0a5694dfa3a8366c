/*
 * Adds to the finish listener a reload hook that takes a PreloadCallback and a failure hook that
 * reports one of four reasons.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import com.torritor.sy.sdk.core.factory.model.PreloadCallback;

/**
 * 激励广告: 可重新加载并接收失败原因的监听
 */
public interface OnInnerAdPlayOnReloadListener extends OnInnerAdPlayFinishListener {
    void reload(PreloadCallback callback);

    void onFailure(Error error);

    enum Error {
        NOT_LOGIN, NOT_NETWORK, AD_NOT_READY, INNER_AD_ERROR
    }
}
