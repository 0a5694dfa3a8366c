/*
 * Shows a splash on an activity and calls SplashFinish when it ends.
 */
package com.torritor.sy.sdk.core.fun.splash;

import android.app.Activity;

/**
 * 闪屏事件
 */
public interface SplashEvent {
    void showSplash(Activity activity, SplashFinish splashFinish);
}
