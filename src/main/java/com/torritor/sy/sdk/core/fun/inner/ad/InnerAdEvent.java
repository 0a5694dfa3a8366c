package com.torritor.sy.sdk.core.fun.inner.ad;

import android.app.Activity;

/**
 * 激励广告事件, 经 SyGlobalUtils.event() 交给激励广告模块
 */
public interface InnerAdEvent {
    /**
     * 显示广告插件的调试页面
     */
    void innerAdShowDebugView(Activity activity);
}
