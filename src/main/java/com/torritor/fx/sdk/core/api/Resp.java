/*
 * Generic reply envelope mapped from JSON: a status code, a message and a typed content payload.
 */
package com.torritor.fx.sdk.core.api;

/**
 * 服务端统一的响应结构，ret 为 1 表示成功
 */
public class Resp<T> {
    private int ret;
    private String msg;
    private T content;

    public int getRet() {
        return ret;
    }

    public T getContent() {
        return content;
    }
}
