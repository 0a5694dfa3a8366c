/*
 * Two-outcome callback: success carries a T value, and fail carries a code and message text.
 */
package com.torritor.fx.sdk.core.listener;

public interface CallbackStatusListener<T> {
    void success(T t);

    void fail(String code, String error);
}
