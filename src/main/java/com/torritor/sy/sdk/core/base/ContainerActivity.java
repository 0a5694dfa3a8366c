/*
 * Hosts SDK fragments in one container view. Every add, replace and remove is guarded by this
 * activity's own lifecycle flags plus the FragmentManager's saved state, and a blocked call is
 * logged and dropped instead of throwing. Subclasses choose the layout and container id through
 * contentViewRes and getContainerId. They can shrink the container with smallContainer, which
 * sizes it from the screen metrics and a height-to-width ratio. By default the content background,
 * the panel and the status bar are made transparent.
 */
package com.torritor.sy.sdk.core.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.utils.fragment.FragmentTransactionUtil;
import com.torritor.sy.sdk.core.web.AndroidBug5497Workaround;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.wx.fx.sdk.R;

public abstract class ContainerActivity extends BaseActivity implements FragmentActivityEvent {

    private static final String TAG = "sy-ContainerActivity";
    /**
     * Default height-to-width ratio for the small size: in portrait the height becomes 0.75 of the
     * computed width.
     */
    public static final double rate = .75;

    /**
     * Fraction of one screen side that smallContainer uses: the width in portrait, the height in
     * landscape.
     */
    public static final double PORTRAIT_RATIO = .9;
    public static final double LANDSCAPE_RATIO = .85;

    /**
     * Both flags feed isFragmentTransactionSafe. alive is true from onCreate until onDestroy.
     * stateSaved is set by onSaveInstanceState and onDestroy and cleared on resume and on a
     * configuration change.
     */
    private boolean alive = false;
    // 跟踪 Activity 状态保存
    private boolean stateSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;

        // This must run before the findViewById calls below, and before those in subclasses'
        // onCreate, which run after super returns.
        setContentView(contentViewRes());

        overridePendingTransition(R.anim.sy_fade_in, R.anim.sy_fade_out);
        AndroidBug5497Workaround.assistActivity(this);

        // The content view goes transparent unconditionally. The panel and the status bar change
        // only if the layout has a panel view.
        if (transparentBackground()) {
            findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
            setPanelColor(Color.TRANSPARENT);
        }
    }

    protected int contentViewRes() {
        return R.layout.sy_activity_web_container;
    }

    protected int getContainerId() {
        return R.id.sy_fl_web_container;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 重要：标记状态已保存，防止后续的 Fragment 事务
        stateSaved = true;
        Log.d(TAG, "onSaveInstanceState called - Fragment transactions will be blocked");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台后状态不再是已保存，恢复 Fragment 事务
        stateSaved = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 配置改变后重置stateSaved标志
        Log.d(TAG, "onConfigurationChanged called - resetting stateSaved flag");
        stateSaved = false;

        // 记录配置变化信息用于调试
        Log.d(TAG, "Configuration changed - orientation: " +
            (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait") +
            ", fontScale: " + newConfig.fontScale +
            ", screenSize: " + newConfig.screenLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alive = false;
        stateSaved = true; // 防止异步操作尝试访问已销毁的 FragmentManager
    }
    protected void setPanelColor(int color) {
        // A subclass layout may lack sy_fl_panel; in that case neither the panel nor the status
        // bar colour changes.
        View panel = findViewById(R.id.sy_fl_panel);
        if (panel != null) {
            panel.setBackgroundColor(color);
            getWindow().setStatusBarColor(color);
        }
    }

    protected FrameLayout getContainer() {
        return findViewById(getContainerId());
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void replace(BaseFragment fragment) {
        // 使用安全的 Fragment 事务工具类
        if (!isFragmentTransactionSafe()) {
            Log.w(TAG, "Fragment replace blocked due to unsafe state");
            return;
        }
        
        // A false result is only logged. The method returns void, so the caller never learns
        // whether the fragment was shown.
        boolean success = FragmentTransactionUtil.safeReplace(this, getContainerId(), fragment, null);
        if (!success) {
            Log.e(TAG, "Failed to replace fragment: " + fragment.getClass().getSimpleName());
        }
    }

    @Override
    public void add(BaseFragment fragment) {
        // 使用安全的 Fragment 事务工具类
        if (!isFragmentTransactionSafe()) {
            Log.w(TAG, "Fragment add blocked due to unsafe state");
            return;
        }
        
        boolean success = FragmentTransactionUtil.safeAdd(this, getContainerId(), fragment, null);
        if (!success) {
            Log.e(TAG, "Failed to add fragment: " + fragment.getClass().getSimpleName());
        }
    }


    @Override
    public void remove(BaseFragment fragment) {
        // 使用安全的 Fragment 事务工具类
        if (!isFragmentTransactionSafe()) {
            Log.w(TAG, "Fragment remove blocked due to unsafe state - alive: " + alive + 
                    ", stateSaved: " + stateSaved + ", isFinishing: " + isFinishing() + 
                    ", isDestroyed: " + isDestroyed());
            return;
        }
        
        // Removal needs no container id; the util works from the fragment itself.
        boolean success = FragmentTransactionUtil.safeRemove(this, fragment);
        if (!success) {
            Log.e(TAG, "Failed to remove fragment: " + fragment.getClass().getSimpleName());
        }
    }


    /**
     * A true argument returns at once. False sizes the container by the activity's actual
     * orientation. In portrait on a 1080-px-wide screen that gives width 972 and height 729.
     */
    protected void smallContainer(boolean isLandscape) {
        if (isLandscape) {
            return;
        }
        smallContainer(isLandscape() ? LANDSCAPE_RATIO : PORTRAIT_RATIO, rate);
    }

    protected void smallContainer(LoadConfig.SizeType type) {
        // Any SizeType other than SMALL or MEDIUM_SMALL falls through and leaves the layout size
        // alone. MEDIUM_SMALL in landscape uses the full height with ratio 0.7. For example,
        // height 1080 gives width (int)(1080 / 0.7) = 1542.
        switch (type) {
            case SMALL:
                smallContainer(isLandscape() ? LANDSCAPE_RATIO : PORTRAIT_RATIO, rate);
                break;
            case MEDIUM_SMALL:
                smallContainer(isLandscape() ? 1.0 : PORTRAIT_RATIO, 0.7);
                break;
        }
    }

    protected boolean isLandscape() {
        return SyGlobalUtils.syUtil().isLandscape(this);
    }

    /**
     * 检查 Fragment 事务是否安全
     * @return true 如果可以安全执行 Fragment 事务
     */
    private boolean isFragmentTransactionSafe() {
        // The local flags are checked first. The FragmentManager is queried only while the
        // activity is live, unsaved, and neither finishing nor destroyed.
        if (!alive || stateSaved || isFinishing() || isDestroyed()) {
            return false;
        }
        
        try {
            // isStateSaved catches saves that the local flags missed. Any exception while asking
            // counts as unsafe.
            return !getSupportFragmentManager().isStateSaved();
        } catch (Exception e) {
            Log.e(TAG, "Exception checking FragmentManager state", e);
            return false;
        }
    }

    /**
     * The int casts truncate. In landscape with heightPixels 1080, 0.85 and 0.75, the height is
     * 918 and the width is (int)(918 / 0.75) = 1224.
     */
    protected void smallContainer(double widthPercent, double ratioWH) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width;
        int height;
        if (!isLandscape()) {
            width = (int) (displayMetrics.widthPixels * widthPercent);
            height = (int) (width * ratioWH);
        } else {
            height = (int) (displayMetrics.heightPixels * widthPercent);
            width = (int) (height / ratioWH);
        }

        // Assumes the layout contains the container view. Its params are edited in place and then
        // set again so the new size is applied.
        ViewGroup.LayoutParams layoutParams = getContainer().getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        getContainer().setLayoutParams(layoutParams);
    }

    /**
     * Override and return false to keep the layout's own backgrounds and status bar colour.
     */
    protected boolean transparentBackground() {
        return true;
    }
}
