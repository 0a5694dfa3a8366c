/*
 * Lets the caller check whether preloading succeeded and then call show.
 */
package com.torritor.fx.sdk.core.listener;

public interface PreloadCallback {
    boolean isPreloadSuccess();

    void show();
}
