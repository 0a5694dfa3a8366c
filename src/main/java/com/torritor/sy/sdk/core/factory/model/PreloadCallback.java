/*
 * Reports whether an ad preload succeeded and offers show to display the ad.
 */
package com.torritor.sy.sdk.core.factory.model;

/**
 * 广告预加载结果
 */
public interface PreloadCallback {
    boolean isPreloadSuccess();

    void show();
}
