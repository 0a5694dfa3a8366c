/*
 * Host activity for a splash. show stores the finish callback in a static field and starts this
 * activity with the config in its extras. onCreate adds a video fragment when the extras hold a
 * VideoSplashConfig and a picture fragment otherwise. Removing the fragment finishes the activity,
 * and onDestroy runs the stored callback.
 */
package com.torritor.sy.sdk.core.fun.splash.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.fun.splash.config.VideoSplashConfig;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

/**
 * 闪屏页: 按配置类型放入图片或视频闪屏, 闪屏 fragment 结束（BaseFragment.finish）时关闭并通知 SplashFinish; 没有配置时直接结束
 */
public class SplashScreenActivity extends ContainerActivity {
    /**
     * Static because the callback cannot travel inside an Intent. A second show before the first
     * splash ends replaces it.
     */
    private static SplashFinish pendingFinish;

    public static void show(Activity activity, SplashConfig config, SplashFinish splashFinish) {
        // With no config no activity starts, and the callback runs synchronously.
        if (config == null) {
            splashFinish.finish();
            return;
        }
        pendingFinish = splashFinish;
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.putExtras(ActUtil.makeBundle(config));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState != null) return;
        BaseFragment fragment = ActUtil.getSerializable(VideoSplashConfig.class, getIntent().getExtras()) != null
                ? new SplashVideoFragment() : new SplashPictureFragment();
        fragment.setArguments(getIntent().getExtras());
        add(fragment);
    }

    @Override
    public void remove(BaseFragment fragment) {
        super.remove(fragment);
        // Closing the activity when its only fragment goes away leads to onDestroy, which notifies
        // the caller.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field before calling makes the callback run at most once.
        SplashFinish finish = pendingFinish;
        pendingFinish = null;
        if (finish != null) finish.finish();
    }
}
