package com.torritor.sy.sdk.core.listener;

/**
 * 调试配置（由具体工厂提供）
 */
public interface DebugConfig {
    /**
     * @return 当前选用的配置名
     */
    String getConfig();
}
