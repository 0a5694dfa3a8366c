package com.torritor.sy.sdk.core.fun.splash.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

/**
 * 闪屏页: 按配置展示闪屏, 页面结束时通知 SplashFinish; 没有配置时直接结束
 */
public class SplashScreenActivity extends Activity {
    private static SplashFinish pendingFinish;

    public static void show(Activity activity, SplashConfig config, SplashFinish splashFinish) {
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
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashFinish finish = pendingFinish;
        pendingFinish = null;
        if (finish != null) finish.finish();
    }
}
