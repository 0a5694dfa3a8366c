/*
 * Base Retrofit callback that reduces Retrofit's result to one success hook and one failure path.
 * Non-2xx replies become an HttpException, and anything the subclass hook throws is rerouted to
 * onFailure as well. The default onFailure only logs, choosing a message by exception type.
 */
package com.torritor.fx.sdk.core.api;

import android.util.Log;

import com.torritor.diy.retrofit.gson.converter.RespJsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 请求回调：2xx 的响应体交给 {@link #onResponse(Call, Object)}，其余情况以及它抛出的异常都交给 onFailure。
 * 回调运行在 Retrofit 的回调线程上。
 */
public abstract class EntityCallback<T> implements Callback<T> {
    private static final String TAG = "FX-resp";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        try {
            // A 2xx reply with no body, such as 204, hands null to the subclass.
            onResponse(call, response.body());
        } catch (Throwable throwable) {
            onFailure(call, throwable);
        }
    }

    public abstract void onResponse(Call<T> call, T response) throws Exception;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof HttpException) {
            Log.e(TAG, "http异常:[" + ((HttpException) t).code() + "]" + call.request().url(), t);
        } else if (t instanceof RespJsonSyntaxException) {
            // Conversion failures raised as RespJsonSyntaxException also log the raw body that was
            // kept, to show what failed to parse.
            Log.e(TAG, "格式转换异常：" + call.request().url() + "\nresult body:"
                    + ((RespJsonSyntaxException) t).getResponseBody(), t);
        } else {
            Log.e(TAG, "请求异常:" + call.request().url(), t);
        }
    }
}
