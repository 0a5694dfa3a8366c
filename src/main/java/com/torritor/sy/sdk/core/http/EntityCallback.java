/*
 * Subclasses implement only the body-level onResponse. If they override onFailure they call super,
 * as PayImpl does, so the error is logged and the finish hook still fires. An AtomicBoolean guard
 * lets that hook fire at most once per callback instance.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;

import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调: 2xx 时把响应体交给 {@link #onResponse(Object)}, 其中抛出的异常与非 2xx 响应都转到 onFailure.
 * 回调在请求线程池上执行. 带 {@link InitRegister.RegisterEventFinish} 时, 请求结束（成功或失败）后通知其完成.
 */
public abstract class EntityCallback<T> implements Callback<T> {
    public static final String TAG = "sy-http-callback";
    protected static final SyHandler MAIN_HANDLER = SyHandler.getUi();
    protected static final SyHandler HANDLER = SyHandler.get();

    private final InitRegister.RegisterEventFinish finish;
    /**
     * Lets the finish hook fire once even if more than one path reaches finish().
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public EntityCallback() {
        this(null);
    }

    public EntityCallback(InitRegister.RegisterEventFinish finish) {
        this.finish = finish;
    }

    public abstract void onResponse(T body) throws Exception;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            // The message includes the status code and request URL, which onFailure then logs.
            onFailure(call, new SyHttpIoException("resp code " + response.code() + " " + call.request().url()));
            return;
        }
        try {
            // Retrofit gives a null body for 204 and 205 responses, and subclasses receive it as
            // is.
            onResponse(response.body());
        } catch (Throwable t) {
            onFailure(call, t);
            // Returning here skips the success-path finish(), because onFailure has already called
            // it.
            return;
        }
        finish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w(TAG, "onFailure: " + (call != null ? call.request().url() : "") + " " + t);
        finish();
    }

    private void finish() {
        if (finish != null && finished.compareAndSet(false, true)) finish.finish();
    }
}
