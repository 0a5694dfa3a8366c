/*
 * Supplies the built-in ad plugin as a lazily loaded singleton and falls back to a shared no-op
 * proxy; isInstance reports whether a real plugin was found.
 */
package com.torritor.sy.sdk.core.plugin.inner.ad;

import com.torritor.auto.service.Auto;

/**
 * 内置广告: 通过反射加载广告插件（com.torritor.sy.inner.ad.InnerAdExpend）, 没有时使用空实现
 */
public class InnerAD {
    private static final String CLASS_NAME = "com.torritor.sy.inner.ad.InnerAdExpend";
    private static final InnerAdPlugin EMPTY_PLUGIN = Auto.proxy(InnerAdPlugin.class);
    private static InnerAdPlugin instance;

    public static synchronized InnerAdPlugin singleInstance() {
        // A null result is not cached, so each call repeats the reflective lookup until a plugin
        // loads.
        if (instance == null) instance = load();
        return instance != null ? instance : EMPTY_PLUGIN;
    }

    /**
     * 找到了广告插件
     */
    public static boolean isInstance() {
        return singleInstance() != EMPTY_PLUGIN;
    }

    private static InnerAdPlugin load() {
        try {
            // getInstance must be a static no-argument method; a missing class or method, or a
            // result of the wrong type, yields null.
            return (InnerAdPlugin) Class.forName(CLASS_NAME).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
