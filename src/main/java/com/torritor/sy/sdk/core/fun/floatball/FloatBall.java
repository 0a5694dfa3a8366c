/*
 * Floating-ball contract: show it on an activity at the left or right edge, or dismiss it.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import android.app.Activity;

/**
 * 悬浮球
 */
public interface FloatBall {
    void floatPopupDismiss();

    void floatPopupShow(Activity activity, boolean isLeft);

    /**
     * 默认显示在左侧
     */
    default void floatPopupShow(Activity activity) {
        floatPopupShow(activity, true);
    }
}
