/*
 * Generic callback that hands one value of type T to the listener.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 单值回调
 */
public interface CallbackListener<T> {
    void invoke(T t);
}
