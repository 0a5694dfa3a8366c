/*
 * OkHttp interceptor that logs the path and the encrypt-version value when that header is present.
 * The request is passed on unchanged either way.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 标有 encrypt-version 头的请求: 记录加密版本, 请求原样发出
 */
public class SecretInterceptor implements Interceptor {
    public static final String TAG = "sy-secret";
    public static final String HEADER = "encrypt-version";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String version = request.header(HEADER);
        if (version != null) Log.d(TAG, request.url().encodedPath() + " " + HEADER + ": " + version);
        // The same request object goes on, so the header also reaches the server.
        return chain.proceed(request);
    }
}
