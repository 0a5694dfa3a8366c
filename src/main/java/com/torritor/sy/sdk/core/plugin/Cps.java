/*
 * Finds the CPS plugin by calling its getInstance method through reflection and caches it. It then
 * hands out the Utils.logProxy wrapper around the plugin, or EMPTY_FACTORY when the plugin does
 * not load. The static init and active calls always go through singleInstance, so callers use them
 * the same way whether or not the plugin is present.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.utils.Utils;

/**
 * CPS 推广: 通过反射加载推广插件, 没有时使用空实现
 */
public class Cps {
    public static final String TAG = "sy-cps";
    private static final String CLASS_NAME = "com.torritor.sy.cps.CpsExpend";
    private static final CpsFactory EMPTY_FACTORY = Auto.proxy(CpsFactory.class);

    private static CpsFactory instance;
    private static CpsFactory logProxy;

    public static CpsFactory singleInstance() {
        // The first check skips locking once a wrapper exists; the second check inside the lock
        // stops two threads from both loading.
        if (logProxy != null) return logProxy;
        synchronized (CpsFactory.class) {
            if (logProxy != null) return logProxy;
            instance = load();
            // When the plugin is absent, nothing is cached, so each later call retries the
            // reflective load.
            if (instance == null) return EMPTY_FACTORY;
            Log.v(TAG, "找到注册类：" + instance.getClass().getSimpleName());
            return logProxy = Utils.logProxy(CpsFactory.class, instance, TAG);
        }
    }

    /**
     * 插件实例, 没有插件时为 null
     */
    public static CpsFactory getBaseCpsInvoke() {
        if (instance == null) singleInstance();
        return instance;
    }

    public static boolean isLive() {
        // Performs a fresh reflective load on every call instead of reading the cache.
        return load() != null;
    }

    public static void init(Activity activity) {
        singleInstance().init(activity);
    }

    public static void active(Activity activity, SdkFactory sdkFactory) {
        singleInstance().active(activity, sdkFactory);
    }

    private static CpsFactory load() {
        try {
            return (CpsFactory) Class.forName(CLASS_NAME).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
