/*
 * Generic completion callback that passes one typed result to done.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 通用结果回调
 */
public interface SDKInterfaceCallback<T> {
    void done(T t);
}
