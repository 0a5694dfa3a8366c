/*
 * Callback run when a splash has ended.
 */
package com.torritor.sy.sdk.core.fun.splash;

/**
 * 闪屏结束
 */
public interface SplashFinish {
    void finish();
}
