/*
 * Supplies the reward ad plugin through one lazily loaded instance: singleInstance looks up the
 * plugin class by reflection on first use and falls back to a shared no-op proxy.
 */
package com.torritor.sy.sdk.core.plugin.ad;

import com.torritor.auto.service.Auto;

/**
 * 激励广告: 通过反射加载插件（com.torritor.sy.ad.StimulateAdExpend）, 没有时使用空实现
 */
public class StimulateAd {
    private static final String CLASS_NAME = "com.torritor.sy.ad.StimulateAdExpend";
    private static final StimulateAdPlugin EMPTY_PLUGIN = Auto.proxy(StimulateAdPlugin.class);
    private static StimulateAdPlugin instance;

    public static synchronized StimulateAdPlugin singleInstance() {
        // A failed load leaves instance null, so every later call retries the reflection lookup.
        if (instance == null) instance = load();
        return instance != null ? instance : EMPTY_PLUGIN;
    }

    private static StimulateAdPlugin load() {
        try {
            return (StimulateAdPlugin) Class.forName(CLASS_NAME).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
