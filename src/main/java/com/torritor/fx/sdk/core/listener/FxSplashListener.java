/*
 * Single no-argument signal that the splash screen has ended.
 */
package com.torritor.fx.sdk.core.listener;

/**
 * 闪屏结束回调
 */
public interface FxSplashListener {
    void finish();
}
