/*
 * Turns the request object into a JSON object, adds the common fields and posts it with OkHttp.
 * The reply is parsed into a BaseBean and, on success, into an instance of the caller's class.
 * OkHttp calls back on a background thread, so every handler call is posted to the main looper.
 * The order is fixed: an error gives onFailure alone; otherwise onResponse runs, followed by
 * onSuccess when result is true.
 */
package com.norvano.common.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvano.common.network.result.BaseBean;
import com.norvano.constants.AppConstants;
import com.norvano.fgysdk.GameCofig;
import com.norvano.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 融合服务端请求：POST JSON（业务参数 + 公共参数 appid、agent、sessid、token、time），
 * 返回 {"result":bool,"msg":"...","data":...}，回调在主线程。
 */
public class HttpRequestClient {
    private static final String TAG = "HttpRequestClient";
    public static final String BASE_URL = "https://sdk.norvano.example/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void sendPostRequest(String path, Object params, final Class<T> clazz, final ResultHandler<T> handler) {
        // params must serialize to a JSON object. Null or a primitive makes getAsJsonObject throw
        // on the caller's thread, before any request is sent.
        JsonObject body = GSON.toJsonTree(params).getAsJsonObject();
        // handler must be non-null because its context feeds the appid and agent lookups. The
        // common fields are added after the caller's own, so a param with the same name is
        // overwritten.
        body.addProperty("appid", GameCofig.getAppid(handler.context));
        body.addProperty("agent", Utils.getAgent(handler.context));
        body.addProperty("sessid", AppConstants.Sessid);
        body.addProperty("token", AppConstants.Token);
        // Seconds, not milliseconds: 12,345,678 ms becomes "12345".
        body.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        // Strips one leading slash because BASE_URL already ends in one, so "/pay/order" and
        // "pay/order" give the same URL.
        String url = BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
        Log.i(TAG, "POST " + url + " " + body);
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> handler.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final BaseBean bean;
                final T data;
                try {
                    // A non-2xx status becomes an IOException, so it reaches onFailure like a
                    // network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    String text = response.body().string();
                    Log.i(TAG, "reply " + url + " " + text);
                    JsonObject root = JsonParser.parseString(text).getAsJsonObject();
                    // A missing "result" key makes get return null and this line throw; the catch
                    // turns that into onFailure.
                    boolean result = root.get("result").getAsBoolean();
                    // An absent or JSON-null msg becomes null.
                    String msg = root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : null;
                    JsonElement raw = root.get("data");
                    // data is parsed only on success. On failure BaseBean carries the raw element
                    // instead, which is null if the reply had no data.
                    data = result ? GSON.fromJson(raw, clazz) : null;
                    bean = new BaseBean(result, msg, result ? data : raw);
                } catch (final Exception e) {
                    MAIN.post(() -> handler.onFailure(e));
                    return;
                } finally {
                    // Closes the response on every path, including the early return from the
                    // catch.
                    response.close();
                }
                // onResponse runs before onSuccess in the same main-thread task, so an override of
                // onResponse sees every reply first.
                MAIN.post(() -> {
                    handler.onResponse(bean);
                    if (bean.isResult()) {
                        handler.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * 每个返回先到 onResponse，result 为 true 时再以 data 调 onSuccess；网络或解析错误到 onFailure。
     */
    public static abstract class ResultHandler<T> {
        protected Context context;

        public ResultHandler(Context context) {
            this.context = context;
        }

        public abstract void onSuccess(T data);

        public void onFailure(Throwable error) {
            Log.e(TAG, "request failed: " + error);
        }

        public void onResponse(BaseBean bean) {
            // Shows the server message only for failed replies that have a non-empty msg and a
            // context.
            if (!bean.isResult() && !TextUtils.isEmpty(bean.getMsg()) && context != null) {
                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
