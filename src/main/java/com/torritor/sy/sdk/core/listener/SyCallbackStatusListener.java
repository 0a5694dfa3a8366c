package com.torritor.sy.sdk.core.listener;

/**
 * 回调
 *
 * @param <T> 成功结果类型
 */
public interface SyCallbackStatusListener<T> {

    void success(T t);

    void fail(String code, String msg);
}
