/*
 * Supplies the channel number plugin as a lazily loaded singleton and falls back to a no-op proxy
 * when the plugin class is absent; isIntercept tells callers whether a real plugin answers.
 */
package com.torritor.sy.sdk.core.plugin.channel;

import com.torritor.auto.service.Auto;

/**
 * 渠道号: 通过反射加载渠道插件（com.torritor.sy.channel.ChannelMessageExpend）, 没有时使用空实现
 */
public class ChannelMessage {
    private static final String CLASS_NAME = "com.torritor.sy.channel.ChannelMessageExpend";
    private static final ChannelMessageFactory EMPTY_FACTORY = Auto.proxy(ChannelMessageFactory.class);
    private static ChannelMessageFactory instance;

    public static synchronized ChannelMessageFactory instance() {
        // Stays null after a failed load, so the reflection lookup is retried on each call until
        // it succeeds.
        if (instance == null) instance = load();
        return instance != null ? instance : EMPTY_FACTORY;
    }

    /**
     * 有渠道插件时由插件提供渠道号
     */
    public static boolean isIntercept() {
        // Identity check: true only when load returned a real object, never while the no-op proxy
        // is in use.
        return instance() != EMPTY_FACTORY;
    }

    private static ChannelMessageFactory load() {
        try {
            return (ChannelMessageFactory) Class.forName(CLASS_NAME).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
