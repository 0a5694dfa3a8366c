/*
 * Page that builds a WebView in code, turns JavaScript on, and loads the H5 login address kept in
 * AppConstants.H5LoginLink.
 */
package com.norvano.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvano.constants.AppConstants;

/**
 * 自渠道登录页：打开初始化下发的 H5 登录地址
 */
public class KLLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of opening an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The address is read at creation, so it must be set before this activity starts.
        webView.loadUrl(AppConstants.H5LoginLink);
    }
}
