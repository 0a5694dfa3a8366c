/*
 * Single callback that signals a rewarded ad finished playing.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

/**
 * 激励广告播放完成
 */
public interface OnInnerAdPlayFinishListener {
    void playFinish();
}
