/*
 * Shows a splash view, with or without a finish callback.
 */
package com.torritor.sy.sdk.core.fun.splash;

import android.app.Activity;

/**
 * 闪屏
 */
public interface SplashScreen {
    void showSplashView(Activity activity);

    void showSplashView(Activity activity, SplashFinish finish);
}
