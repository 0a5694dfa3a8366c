package com.torritor.sy.sdk.core.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.torritor.lib.jsbridge.SyWebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric's WebView runs no script: this opens the sdk page an activity started and gives the
 * loaded URL and the bridge the page's script would call.
 */
public final class SyPages {
    private SyPages() {
    }

    /** The SyWebActivity that from started last, created; null when it started none. */
    public static ActivityController<SyWebActivity> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !SyWebActivity.class.getName().equals(intent.getComponent().getClassName())) return null;
        return Robolectric.buildActivity(SyWebActivity.class, intent).setup();
    }

    public static String url(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    public static SyJsBridge bridge(Activity page) {
        return (SyJsBridge) shadowOf(webView(page)).getJavascriptInterface("SyJsBridge");
    }

    private static SyWebView webView(Activity page) {
        return (SyWebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
