/*
 * Extends UtilFactory with shortcuts for the app key, device id, metadata lookup, JSON encoding,
 * thread handlers and the SY api, so callers reach common services through one object.
 */
package com.torritor.sy.sdk.core.listener;

import android.app.Activity;
import android.content.Context;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.OuterNetIpCallback;
import com.torritor.sy.sdk.core.http.api.SyApi;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.Map;

/**
 * 全局工具: 工具工厂加常用的快捷方法
 */
public interface SyUtil extends UtilFactory {
    String appKey();

    String deviceId();

    void exitApp(Context context);

    Map<String, String> getExtraDataMap();

    String getMetaData(String key);

    String getMetaData(String key, String defaultValue);

    boolean isLandscape(Activity activity);

    SyHandler mainUiHandler();

    SyHandler newAsyncHandler(String name);

    /**
     * The result arrives through the callback rather than as a return value, so the lookup can
     * complete later.
     */
    void outerNetIp(OuterNetIpCallback callback);

    String toJson(Object o);

    void uiThread(Runnable runnable);

    SyApi sy();
}
