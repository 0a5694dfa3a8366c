/*
 * Adapts Retrofit's Callback so results reach subclasses on the Android main thread: onResponse
 * and onFailure both post to a main-looper Handler before doing anything else. A 2xx response goes
 * to onReqSuccess. A non-2xx response, or any exception thrown by onReqSuccess, is sent to
 * onFailure, which calls onReqFailure and then writes a log line chosen by the error type.
 */
package com.lanlator.fx.sdk.pay.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanlator.fx.sdk.pay.utils.LogUtils;
import com.torritor.diy.retrofit.gson.converter.RespJsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class EntityCallback<T> implements Callback<T> {
    private static final String TAG = "FX-resp";

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread Retrofit
     * delivered on.
     */
    protected final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        MAIN_HANDLER.post(() -> {
            if (response.isSuccessful()) {
                try {
                    T t = response.body();
                    // Retrofit can give a null body on a successful response, so onReqSuccess must
                    // accept null. When the check returns true, the result is dropped and
                    // onReqSuccess is not called.
                    if (!tokenStatusCheck(call, t)) onReqSuccess(call, t);
                } catch (Throwable throwable) {
                    onFailure(call, throwable);
                }
            } else {
                // Wrapping the response in an HttpException lets the failure path log its status
                // code and URL.
                onFailure(call, new HttpException(response));
            }
        });
    }

    /**
     * token状态检测，
     *
     * @return true拦截，false通过
     */
    private boolean tokenStatusCheck(Call<T> call, T t) {
        return false;
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // When reached from onResponse, this posts a second time, so onReqFailure runs in a later
        // main-loop message.
        MAIN_HANDLER.post(() -> {
            try {
                // The inner catch stops a throwing onReqFailure from skipping the logging below.
                try {
                    onReqFailure(call, throwable);
                } catch (Exception e) {
                    LogUtils.e(TAG, "http异常:" + e);
                }

                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    Response<?> response = httpException.response();

                    StringBuilder builder = new StringBuilder();
                    if (response != null) {
                        builder.append("http异常:").append("[").append(response.code()).append("]").append(call.request().url());
                    } else {
                        builder.append("http异常:");
                    }

                    builder.append(throwable);

                    LogUtils.e(TAG, builder.toString());
                } else if (throwable instanceof RespJsonSyntaxException) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("格式转换异常：");
                    builder.append("\nurl:").append(call.request().url()).append("\n").append(new Gson().toJson(call.request().body()));
                    builder.append("\nresult body:").append(((RespJsonSyntaxException) throwable).getResponseBody());
                    builder.append(throwable);

                    LogUtils.e(TAG, builder.toString());
                } else {
                    LogUtils.e(TAG, "请求异常" + throwable);
                }
            } catch (Exception e) {
                // Catches errors raised while building the log text, so they never escape the
                // posted runnable.
                LogUtils.e(TAG, "请求异常:catch==" + e.getMessage());
            }
        });

    }

    public abstract void onReqSuccess(Call<T> call, T response) throws Exception;

    public abstract void onReqFailure(Call<T> call, Throwable t) throws Exception;
}
