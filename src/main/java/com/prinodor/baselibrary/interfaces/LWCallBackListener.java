/*
 * Generic callback: a typed result on success, or a code and message on failure.
 */
package com.prinodor.baselibrary.interfaces;

/**
 * LW 接口的通用回调
 */
public interface LWCallBackListener<T> {
    void onSuccess(T t);

    void onFailure(int code, String msg);
}
