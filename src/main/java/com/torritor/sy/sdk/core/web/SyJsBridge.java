/*
 * Connects a web page to native code. Methods marked @JavascriptInterface are called off the UI
 * thread, so result and close post their work to SyHandler's UI handler. SyWebActivity calls
 * attach when the page opens and pageClosed when it finishes. The shared done flag lets the
 * listener receive either onResult or onClose, never both.
 */
package com.torritor.sy.sdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.utils.WebUserLocalUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * sdk 页面调用的客户端对象（网页中名为 SyJsBridge）: 页面用 result(json) 交回结果并关闭, close() 直接关闭.
 * 结果只交一次; 页面未交结果就关闭时通知 {@link PageListener#onClose()}. 回调都在主线程.
 */
public class SyJsBridge {
    public static final String TAG = "sy-js-bridge";

    public interface PageListener {
        /**
         * 页面交回的结果（JSON）
         */
        void onResult(String json);

        /**
         * 页面未交结果就关闭
         */
        default void onClose() {
        }
    }

    private final Context context;
    private final PageListener listener;
    private final AtomicBoolean done = new AtomicBoolean(false);
    private volatile Activity page;

    public SyJsBridge(Context context, PageListener listener) {
        // Only the application context is kept, so the bridge holds no reference to the caller's
        // activity through this field.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    void attach(Activity page) {
        this.page = page;
    }

    @JavascriptInterface
    public void result(String json) {
        Log.d(TAG, "result: " + json);
        // compareAndSet lets only the first result through; a later result, or one arriving after
        // pageClosed claimed the flag, is dropped.
        if (!done.compareAndSet(false, true)) return;
        SyHandler.getUi().post(() -> {
            listener.onResult(json);
            finishPage();
        });
    }

    @JavascriptInterface
    public void close() {
        // close leaves the flag unset, so the later pageClosed still reports onClose.
        SyHandler.getUi().post(this::finishPage);
    }

    @JavascriptInterface
    public String appKey() {
        return SyGlobalUtils.syUtil().appKey();
    }

    /**
     * 本机记住的网页账号与手机号（JSON 数组, 没有时为空串）
     */
    @JavascriptInterface
    public String getWebUsers() {
        return WebUserLocalUtil.getWebUsers(context);
    }

    @JavascriptInterface
    public String getWebUserTels() {
        return WebUserLocalUtil.getWebUserTels(context);
    }

    /**
     * 页面关闭时由页面容器调用
     */
    void pageClosed() {
        page = null;
        // onClose fires only if no result claimed the flag first.
        if (done.compareAndSet(false, true)) listener.onClose();
    }

    private void finishPage() {
        Activity activity = page;
        // page may already be null or finishing by the time the posted work runs, and then finish
        // is skipped.
        if (activity != null && !activity.isFinishing()) activity.finish();
    }
}
