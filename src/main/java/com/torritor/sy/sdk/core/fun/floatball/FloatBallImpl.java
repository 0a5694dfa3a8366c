/*
 * Keeps at most one floating-ball view referenced and attaches a fresh one to the given activity
 * on each show, after dismissing the old one. Icon and click action are chosen by a new Config
 * built from three config objects that outlive each view, so their state, such as a clicked
 * reminder, carries over between shows. notifyFloatStatusCheck reruns that choice on the current
 * view.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import android.app.Activity;
import android.util.Log;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.floatball.active.ActiveConfig;
import com.torritor.sy.sdk.core.fun.floatball.active.ExtraConfig;
import com.torritor.sy.sdk.core.fun.floatball.force.remind.ForceRemindConfig;
import com.torritor.sy.sdk.core.fun.floatball.view.ActionFloatView;

/**
 * 悬浮球模块: 在游戏 activity 上显示 ActionFloatView, 图标与点击动作由 Config 按各配置选出
 */
public class FloatBallImpl implements FloatBall {
    public static final String TAG = "sy-float-ball";

    private final ForceRemindConfig forceRemindConfig = new ForceRemindConfig();
    private final ActiveConfig activeConfig = new ActiveConfig();
    private final ExtraConfig extraConfig = new ExtraConfig();
    private ActionFloatView floatView;

    public FloatBallImpl(UtilFactory util) {
    }

    @Override
    public void floatPopupShow(Activity activity, boolean isLeft) {
        // Dismissing first keeps a previous view from staying attached to an older activity.
        floatPopupDismiss();
        floatView = new ActionFloatView(activity);
        makeIcon();
        floatView.show(activity, isLeft);
        Log.d(TAG, "floatPopupShow: " + activity.getClass().getSimpleName());
    }

    @Override
    public void floatPopupDismiss() {
        if (floatView != null) {
            floatView.dismiss();
            floatView = null;
        }
    }

    /**
     * 配置变化后（如点击过强提醒、活动图标）重新选图标
     */
    public void notifyFloatStatusCheck() {
        if (floatView != null) makeIcon();
    }

    private void makeIcon() {
        Config config = new Config();
        config.setConfig(forceRemindConfig);
        config.setConfig(activeConfig);
        config.setExtraConfig(extraConfig);
        config.setFloatView(floatView);
        // Config delivers its choice to the view's iconMake; makeIcon needs floatView to be
        // non-null, which both callers ensure.
        config.check(floatView.getContext(), floatView::iconMake);
    }
}
