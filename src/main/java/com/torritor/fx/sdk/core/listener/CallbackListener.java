/*
 * Generic single-method callback that hands one value of type T to the listener.
 */
package com.torritor.fx.sdk.core.listener;

public interface CallbackListener<T> {
    void invoke(T t);
}
