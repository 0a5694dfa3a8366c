/*
 * Provides the single FXSDKCore instance, created lazily with double-checked locking on a volatile
 * field, and fixes the host address the core uses.
 */
package com.wx.fx.core;

import android.app.Activity;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.lssuedsdk.FXSDKCore;
import com.prinodor.lssuedsdk.bean.info.Orientation;

/**
 * 万鑫 SDK 对外入口（LW 接口）：FXSDKCore 的单例实现
 */
public class WXinSDK extends FXSDKCore {
    private static volatile WXinSDK instance;

    public static WXinSDK getInstance() {
        if (instance == null) {
            synchronized (WXinSDK.class) {
                if (instance == null) {
                    instance = new WXinSDK();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private WXinSDK() {
    }

    @Override
    public String host() {
        return "https://wxfxapi.example/";
    }

    /**
     * 按指定屏幕方向初始化
     */
    @Override
    public void init(Activity activity, Orientation orientation, LWCallBackListener initCallBackListener) {
        // It only delegates to FXSDKCore.init with the same arguments.
        super.init(activity, orientation, initCallBackListener);
    }
}
