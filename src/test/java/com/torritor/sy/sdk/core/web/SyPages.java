package com.torritor.sy.sdk.core.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.torritor.sy.sdk.yw.YwSDKFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric's WebView runs no script: this opens the sdk page an activity started and gives the
 * loaded URL and the bridge the page's script would call.
 */
public final class SyPages {
    private SyPages() {
    }

    /** The sdk as the sy platform makes it: the SdkFactory proxy over the yw factory, initialised. */
    public static SdkFactory sdk() {
        SdkFactory sdk = (SdkFactory) Proxy.newProxyInstance(SdkFactory.class.getClassLoader(), new Class[]{SdkFactory.class}, new YwSDKFactory());
        sdk.init(RuntimeEnvironment.getApplication());
        return sdk;
    }

    /** Logs that user in: the protocol agreed where UserProtocolActivity keeps it, then the login page played. */
    public static void login(SdkFactory sdk, Activity activity, String userName) {
        activity.getSharedPreferences(UserProtocolActivity.USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(UserProtocolActivity.USER_PROTOCOL_AGREE_KEY, true).commit();
        sdk.login(activity);
        play(open(activity).get(), userName, "pw");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SyWebActivity that from started last, created; null when it started none. */
    public static ActivityController<SyWebActivity> open(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !SyWebActivity.class.getName().equals(intent.getComponent().getClassName())) return null;
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SyWebActivity.class, intent).setup();
    }

    /** The user closes the page with the back key. */
    public static void close(ActivityController<SyWebActivity> page) {
        page.get().onBackPressed();
        page.pause().stop().destroy();
    }

    public static String url(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    public static SyJsBridge bridge(Activity page) {
        return (SyJsBridge) shadowOf(webView(page)).getJavascriptInterface("SyJsBridge");
    }

    /**
     * Does what the stand-in page's script does (stubs/standin/server/SyAccountEndpoints): the login
     * page posts the account and hands the user, the pay page posts its order and hands the order_sn, the
     * cancellation page posts the cancellation and hands its code and msg; other pages hand nothing. Returns what was handed to the bridge, or null.
     */
    public static String play(Activity page, String userName, String password) {
        Uri url = Uri.parse(url(page));
        SyJsBridge bridge = bridge(page);
        JsonObject body = new JsonObject();
        body.addProperty("appkey", bridge.appKey());
        String result = null;
        if (url.getPath().equals("/h5sdk/client/v2/login")) {
            body.addProperty("user_name", userName);
            body.addProperty("password", password);
            JsonObject answer = post(url, "/h5sdk/api/login", body);
            if (answer.get("ret").getAsInt() == 1) result = answer.get("content").toString();
        } else if (url.getPath().equals("/h5sdk/charge")) {
            for (String name : url.getQueryParameterNames()) body.addProperty(name, url.getQueryParameter(name));
            JsonObject answer = post(url, "/h5sdk/api/pay/order", body);
            if (answer.get("ret").getAsInt() == 1) {
                JsonObject order = new JsonObject();
                order.add("order_sn", answer.getAsJsonObject("content").get("order_sn"));
                result = order.toString();
            }
        } else if (url.getPath().equals("/")) {
            body.addProperty("user_id", url.getQueryParameter("user_id"));
            body.addProperty("access_token", url.getQueryParameter("access_token"));
            JsonObject answer = post(url, "/h5sdk/api/user/cancel", body);
            JsonObject cancel = new JsonObject();
            cancel.add("code", answer.get("ret"));
            cancel.add("msg", answer.get("msg"));
            result = cancel.toString();
        }
        System.out.println("[page] " + url + (result == null ? "" : " -> SyJsBridge.result(" + result + ")"));
        if (result != null) bridge.result(result);
        return result;
    }

    private static JsonObject post(Uri page, String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://" + page.getHost() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(path + ": " + e, e);
        }
    }

    private static SyWebView webView(Activity page) {
        return (SyWebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
