/*
 * Opens a URL in a full-screen SyWebView and, when a bridge is given, passes it to the new
 * activity through a static map from id to bridge, because the Intent carries only the id. load
 * stores the bridge under a fresh id. onCreate looks the bridge up and registers it with the page.
 * onDestroy removes the entry and tells the bridge the page closed, but only when the activity is
 * really finishing.
 */
package com.torritor.sy.sdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebViewClient;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.base.BaseActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * sdk 的 H5 页面容器: 全屏 SyWebView 打开地址, 并注册页面调用的 {@link SyJsBridge}.
 */
public class SyWebActivity extends BaseActivity {
    public static final String TAG = "sy-web";
    private static final String KEY_URL = "sy_web_url";
    private static final String KEY_BRIDGE = "sy_web_bridge";
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, SyJsBridge> BRIDGES = new ConcurrentHashMap<>();

    private SyWebView webView;
    private SyJsBridge bridge;

    /**
     * 打开页面; bridge 为 null 时页面不交结果
     */
    public static void load(Context context, String url, SyJsBridge bridge) {
        Log.d(TAG, "load: " + url);
        Intent intent = new Intent(context, SyWebActivity.class).putExtra(KEY_URL, url);
        if (bridge != null) {
            // Ids start at 1, so the default 0 read back in onCreate never matches a stored
            // bridge.
            int id = IDS.incrementAndGet();
            BRIDGES.put(id, bridge);
            intent.putExtra(KEY_BRIDGE, id);
        }
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new SyWebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The entry is read, not removed, so an activity re-created after rotation finds the same
        // bridge again.
        bridge = BRIDGES.get(getIntent().getIntExtra(KEY_BRIDGE, 0));
        if (bridge != null) {
            bridge.attach(this);
            webView.register(bridge);
        }
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the page's own history and leaves the activity only when
        // that history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // 旋转等重建时页面没有关闭, 只有结束时才通知
        if (bridge != null && isFinishing()) {
            BRIDGES.remove(getIntent().getIntExtra(KEY_BRIDGE, 0));
            bridge.pageClosed();
        }
        webView.destroy();
        super.onDestroy();
    }
}
