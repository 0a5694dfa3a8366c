/*
 * Static entry point that gives the game the single shared FxSdkControllerImpl.
 */
package com.torritor.fx.sdk;

import com.torritor.fx.sdk.core.FxSdkController;
import com.torritor.fx.sdk.core.FxSdkControllerImpl;

/**
 * 游戏使用的 fx sdk 入口
 */
public class FWxSDK {

    public static FxSdkController getInstance() {
        return FxSdkControllerImpl.getInstance();
    }
}
