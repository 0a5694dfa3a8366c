/*
 * No-argument notice that a rewarded ad finished playing.
 */
package com.torritor.fx.sdk.core.listener;

/**
 * 激励广告播放完成回调
 */
public interface OnInnerAdPlayFinishListener {
    void playFinish();
}
