/*
 * Fluent init options where each setter returns this; e.g. new
 * FxInitConfig().setOrientation(Orientation.PORTRAIT) keeps the splash and switches to portrait.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 初始化配置，默认显示闪屏、横屏
 */
public class FxInitConfig {
    private boolean showSplash = true;
    private Orientation orientation = Orientation.LANDSCAPE;

    public FxInitConfig setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
        return this;
    }

    public FxInitConfig setOrientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }
}
