/*
 * Holds the utility factory, config factory and handler passed in at construction, as final
 * references fixed for the object's lifetime.
 */
package com.torritor.sy.sdk.core.config;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

/**
 * 用户相关配置
 */
public class UserConfig {
    private final UtilFactory utilFactory;
    private final ConfigFactory configFactory;
    private final SyHandler syHandler;

    public UserConfig(UtilFactory utilFactory, ConfigFactory configFactory, SyHandler syHandler) {
        this.utilFactory = utilFactory;
        this.configFactory = configFactory;
        this.syHandler = syHandler;
    }
}
