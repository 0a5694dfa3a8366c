/*
 * Image view that serves as the floating ball. It starts with a default drawable and is added as a
 * square child of the activity's decor view, centered vertically at the start or end edge. It
 * removes itself from whatever parent holds it. iconMake logs the chosen icon and installs the
 * click listener. After a click the bubble config is reset to a new AirBubble.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torritor.sy.sdk.core.http.entity.AirBubble;
import com.torritor.wx.fx.sdk.R;

/**
 * 游戏界面上的悬浮球, 加在游戏 activity 的 decor view 上, 贴左或右边
 */
public class ActionFloatView extends ImageView {
    public static final String TAG = "sy-float-view";

    /**
     * 气泡: 没有气泡配置时不显示
     */
    private AirBubble airConfig = new AirBubble();

    public ActionFloatView(Activity activity) {
        super(activity);
        setImageResource(R.drawable.sy_float_fall_icon);
    }

    public void show(Activity activity, boolean isLeft) {
        // Width and height both come from the same dimension resource, so the ball is square.
        int size = getResources().getDimensionPixelSize(R.dimen.sy_float_ball_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size,
                (isLeft ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        // A null parent means the view was never added or was already removed, so repeated dismiss
        // calls do nothing.
        if (parent != null) parent.removeView(this);
    }

    /**
     * Config.check 选出的图标与点击动作
     */
    public void iconMake(boolean customIcon, String iconUrl, boolean weakRemind, View.OnClickListener onClick) {
        Log.d(TAG, "iconMake customIcon:" + customIcon + " iconUrl:" + iconUrl + " weakRemind:" + weakRemind);
        // Replaces any earlier listener, so the latest Config choice decides what a tap does.
        setOnClickListener(onClick);
    }

    public AirBubble getAirConfig() {
        return airConfig;
    }

    /**
     * 点击悬浮球后收起气泡
     */
    public void dismissAirBubblesForClick() {
        // A fresh AirBubble replaces the old settings instead of clearing fields one by one.
        airConfig = new AirBubble();
    }

    public interface ConfigCheckResult {
        void iconMake(boolean customIcon, String iconUrl, boolean weakRemind, View.OnClickListener onClick);
    }
}
