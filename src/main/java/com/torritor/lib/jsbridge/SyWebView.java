/*
 * A WebView that exposes Java objects to page scripts, and turns JavaScript on the first time an
 * object is registered.
 */
package com.torritor.lib.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 支持网页调用客户端对象的 WebView
 */
public class SyWebView extends WebView {
    public SyWebView(Context context) {
        super(context);
    }

    public SyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以对象的类名注册给网页调用, null 忽略
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void register(Object object) {
        if (object == null) return;
        getSettings().setJavaScriptEnabled(true);
        // The simple class name becomes the script-side name, so a second object of the same class
        // replaces the first.
        addJavascriptInterface(object, object.getClass().getSimpleName());
    }
}
