/*
 * Application subclass that runs WXFXSDKApplication startup and adds nothing of its own.
 */
package com.oblelio.fusionsdk.adapter;

import com.wx.fx.core.application.WXFXSDKApplication;

/**
 * SDK APPlication的处理
 */
public class SDKwanxinApplication extends WXFXSDKApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
