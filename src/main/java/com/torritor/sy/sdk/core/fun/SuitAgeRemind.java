/*
 * Shows an age-rating badge as an image near the bottom-right of an activity's decor view, and
 * opens a non-cancelable dialog with the reminder text when it is tapped. reqSuitAgeConfig, tagged
 * for the initActivity lifecycle, asks the server for the config with the app key and, for status
 * 1, posts showSuitAge to the main thread. closeSuitAge and showSuitAgeAgain then toggle the
 * visibility of the badge kept in imageView, also on the main thread.
 */
package com.torritor.sy.sdk.core.fun;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeReq;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeResp;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.wx.fx.sdk.R;

/**
 * 适龄提醒实现
 */
public class SuitAgeRemind implements SuitAgeRemindEvent {

    public static final String TAG = "sy-suit-age";

    /**
     * Supplies dp conversion, the HTTP client and the app key.
     */
    private final UtilFactory utilFactory;

    public SuitAgeRemind(UtilFactory utilFactory){
        this.utilFactory = utilFactory;
    }

    // 显示适龄提醒的控件
    private ImageView imageView;

    /**
     * 显示适龄提醒
     * @param suitAge 适龄提醒标识 8岁 12岁 16岁
     * @param content 详细提示
     */
    public void showSuitAge(Activity activity, int suitAge, String content) {
        // 初始化数据
        if (suitAge < 0) {
            // 不符合规范直接不显示
            return;
        }
        // Only 8, 12 and 16 have images; any other non-negative age returns at the default branch
        // before anything is added to the window.
        Log.d(TAG, "showSuitAge: " + suitAge);
        // 显示
        imageView = new ImageView(activity);
        // 设置图片
        switch (suitAge) {
            case 8:
                imageView.setImageResource(R.drawable.sy_age_eight);
                break;
            case 12:
                imageView.setImageResource(R.drawable.sy_age_twelve);
                break;
            case 16:
                imageView.setImageResource(R.drawable.sy_age_sixteen);
                break;
            default:
                return;
        }
        // 规范
        // 8岁 长 72dp *宽 88dp
        // 12岁 长 72dp *宽 88dp
        // 16岁 长 72dp *宽 88dp
        // 右间距25dp
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        // Position comes from setX and setY below, counted from the full display size; e.g. on a
        // 1080x1920 display with dp2px giving 216 and 264, X = 1080 - 216 - 30 = 834 and Y = 1920
        // - 264 - 40 = 1616, the 30 and 40 being raw pixels.
        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        int width = (int) utilFactory.activity().dp2px(72);
        int height = (int) utilFactory.activity().dp2px(88);

        // 规范距离边距
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        // 设置右边距
        lp.rightMargin = (int) utilFactory.activity().dp2px(25);
        imageView.setLayoutParams(lp);
        // 设置位置居右
        imageView.setX(widthPixels - width - 30);
        // 设置y居下
        imageView.setY(heightPixels - height - 40);

        // With setCancelable(false) the dialog closes only through the 我已阅读 button; each tap opens
        // a new dialog, since Builder.show() creates one.
        imageView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // 展示dialog
            builder.setTitle("适龄提示")
                    .setCancelable(false)
                    .setMessage(content)
                    .setNegativeButton("我已阅读", (dialog, which) -> dialog.dismiss())
                    .create();
            builder.show();
            // 点击显示
        });
        // 添加到窗口
        FrameLayout view = (FrameLayout) activity.getWindow().getDecorView();
        // Each call adds another view to the decor view; imageView keeps only the newest, so close
        // and show-again affect just that one.
        view.addView(imageView);
    }

    /**
     * 关闭适龄提示
     */
    @Override
    public void closeSuitAge() {
        // isShown is false once the view is hidden or detached, so repeat calls post nothing; the
        // change runs on the main handler, so callers on any thread can use it.
        if (imageView != null && imageView.isShown()) {
            SyGlobalUtils.syUtil().mainUiHandler().post(() -> imageView.setVisibility(View.GONE));
        }
    }

    /**
     * 再次展示
     */
    @Override
    public void showSuitAgeAgain() {
        // Mirror of closeSuitAge: posts only when the badge is not currently shown.
        if (imageView != null && !imageView.isShown()) {
            SyGlobalUtils.syUtil().mainUiHandler().post(() -> imageView.setVisibility(View.VISIBLE));
        }
    }

    /**
     * 请求适龄提醒配置
     */
    @SyLifecycle(SyLifeType.initActivity)
    public void reqSuitAgeConfig(Activity activity) {
        // 请求适龄提醒配置
        Log.d(TAG, "reqSuitAgeConfig: 检查适龄提醒");
        // Sends one request per call; the badge appears only later in the callback, not when this
        // method returns.
        utilFactory.http().sy().getSuitAge(new SySuitAgeReq().setAppKey(utilFactory.base().appKey()))
                .enqueue(new EntityCallback<SyResp<SySuitAgeResp>>() {
                    @Override
                    public void onResponse(SyResp<SySuitAgeResp> resp) throws Exception {
                        final SySuitAgeResp content = resp.getContent();
                        // Missing content means no badge and nothing else is done.
                        if (null == content) {
                            Log.d(TAG, "onResponse: null == resp");
                            return;
                        }
                        String remindText = content.getContent();
                        Integer status = content.getStatus();
                        Integer suitAge = content.getSuitAge();
                        // Only status 1 shows the badge. The age is passed unchanged, and
                        // showSuitAge drops unsupported values. The answer comes on a network
                        // thread, so the badge is added on the main thread.
                        if (1 == status) {
                            SyGlobalUtils.syUtil().mainUiHandler().post(() -> showSuitAge(activity, suitAge, remindText));
                        }
                    }
                });
    }
}
