/*
 * Shrinks the first child of an activity's content frame to the visible window height when the
 * soft keyboard covers much of a full-screen page, and restores its full height afterwards.
 * assistActivity attaches a global-layout listener to that child. Each layout pass compares the
 * visible height with the last one seen and lays the child out again only when that height
 * changed.
 */
package com.torritor.sy.sdk.core.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时 adjustResize 不生效的修正: 按可见区域调整内容高度
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Nothing is attached when the content frame is missing or empty; the instance stays alive
        // only through the listener it registers.
        if (content != null && content.getChildCount() > 0) new AndroidBug5497Workaround(content.getChildAt(0));
    }

    private AndroidBug5497Workaround(View child) {
        childOfContent = child;
        layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // usableHeightPrevious starts at 0, so the first layout pass always goes on to set a
        // height.
        if (usableHeightNow == usableHeightPrevious) return;
        // Example: with a 2000 px root and 1200 px visible, the 800 px gap is larger than 500, so
        // the height becomes 1200; with 1900 px visible, the 100 px gap restores MATCH_PARENT.
        int heightSansKeyboard = childOfContent.getRootView().getHeight();
        // 键盘占去四分之一以上的高度才按可见区域缩小
        layoutParams.height = heightSansKeyboard - usableHeightNow > heightSansKeyboard / 4
                ? usableHeightNow : FrameLayout.LayoutParams.MATCH_PARENT;
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
