package com.torritor.fx.sdk;

import com.torritor.fx.sdk.core.FxSdkController;
import com.torritor.fx.sdk.core.FxSdkControllerImpl;

/**
 * api1 接口使用的 fx sdk 入口，与 {@link FWxSDK} 是同一个控制器
 */
public class WXinAPI1SDK {

    public static FxSdkController getInstance() {
        return FxSdkControllerImpl.getInstance();
    }
}
