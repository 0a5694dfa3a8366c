/*
 * Debug setting contract: list the choices, read the current Config, and select one by its config
 * string.
 */
package com.torritor.fx.sdk.core.listener;

import java.util.List;

/**
 * 一项可切换的调试配置（如请求环境）：可选项列表与当前选中项
 */
public interface DebugConfig {
    List<Config> getDebugConfigSet();

    Config getConfig();

    void setConfig(String config);

    class Config {
        private final String name;
        private final String config;

        public Config(String name, String config) {
            this.name = name;
            this.config = config;
        }

        public String getConfig() {
            return config;
        }

        @Override
        public String toString() {
            // Joins name and config with a colon; for example, name dev and config 1 give dev:1.
            return name + ":" + config;
        }
    }
}
