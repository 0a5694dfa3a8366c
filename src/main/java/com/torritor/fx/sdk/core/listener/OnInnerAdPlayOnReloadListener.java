/*
 * Adds reload, which receives a PreloadCallback, and onFailure, whose Error enum names four
 * failure causes.
 */
package com.torritor.fx.sdk.core.listener;

/**
 * 激励广告回调，带重新加载与失败通知
 */
public interface OnInnerAdPlayOnReloadListener extends OnInnerAdPlayFinishListener {
    void reload(PreloadCallback callback);

    void onFailure(Error error);

    enum Error {
        NOT_LOGIN,
        NOT_NETWORK,
        AD_NOT_READY,
        INNER_AD_ERROR
    }
}
