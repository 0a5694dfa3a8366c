/*
 * Delivers a request's final result or its failed call and error.
 */
package com.torritor.sy.sdk.core.http.host;

import retrofit2.Call;

public interface SyRequestCallback<T> {

    /**
     * 请求成功
     */
    void onResponse(T result);

    /**
     * 请求失败
     */
    void onFailure(Call<T> call, Throwable t);
}
