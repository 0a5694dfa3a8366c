/*
 * Shows a protocol address in a plain WebView; skip passes the address as an Intent extra, which
 * onCreate reads back.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在页面内打开协议网页
 */
public class ProtocolWebActivity extends Activity {
    private static final String URL_KEY = "protocol_url";

    public static void skip(Context context, String url) {
        Intent intent = new Intent(context, ProtocolWebActivity.class).putExtra(URL_KEY, url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(URL_KEY);
        // Without an address the WebView stays empty instead of failing.
        if (url != null) webView.loadUrl(url);
    }
}
