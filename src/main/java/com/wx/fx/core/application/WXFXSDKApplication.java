/*
 * Hands the application to WXinSDK at both start-up hooks: the framework calls attachBaseContext,
 * which runs initApplicationAttach, before onCreate, which runs initApplication.
 */
package com.wx.fx.core.application;

import android.app.Application;
import android.content.Context;

import com.wx.fx.core.WXinSDK;

/**
 * 游戏 Application：把 Application 交给 SDK
 */
public class WXFXSDKApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // super runs first, so the base context is attached before the SDK receives it.
        WXinSDK.getInstance().initApplicationAttach(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WXinSDK.getInstance().initApplication(this);
    }
}
