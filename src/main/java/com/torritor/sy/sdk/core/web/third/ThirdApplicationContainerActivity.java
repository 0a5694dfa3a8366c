/*
 * Shows a URL in a SyWebView inside the container that ContainerActivity provides. load packs a
 * LoadConfig into the Intent extras. onCreate reads it back, sizes the container from its SizeType
 * and adds the web view.
 */
package com.torritor.sy.sdk.core.web.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebViewClient;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

/**
 * 在 sdk 容器里打开 H5 页面（悬浮球页面等）, 大小按 LoadConfig.SizeType
 */
public class ThirdApplicationContainerActivity extends ContainerActivity {
    private static final String TAG = "sy-third-container";

    public static void load(Context context, LoadConfig config) {
        Intent intent = new Intent(context, ThirdApplicationContainerActivity.class);
        intent.putExtras(ActUtil.makeBundle(config));
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadConfig config = ActUtil.getSerializable(LoadConfig.class, getIntent().getExtras());
        // Without a readable config there is no address to show, so the activity closes at once.
        if (config == null) {
            finish();
            return;
        }
        smallContainer(config.getSizeType());
        SyWebView webView = new SyWebView(this);
        webView.setWebViewClient(new WebViewClient());
        getContainer().addView(webView);
        Log.d(TAG, "load: " + config.getUrl());
        webView.loadUrl(config.getUrl());
    }
}
