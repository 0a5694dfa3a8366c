/*
 * Plugin contract whose channel() yields the channel number supplied by the plugin.
 */
package com.torritor.sy.sdk.core.plugin.channel;

import com.torritor.sy.sdk.core.listener.LoadUtilFactory;

/**
 * 渠道号插件
 */
public interface ChannelMessageFactory extends LoadUtilFactory {
    String channel();
}
