/*
 * Holds a single splash flag, true by default, set through a chainable setter that returns this.
 */
package com.torritor.sy.sdk.core.entity;

/**
 * activity 初始化配置
 */
public class SyInitConfig {
    private boolean showSplash = true;

    public SyInitConfig setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
        return this;
    }
}
