/*
 * Single-method success callback with no failure path, so errors never reach it.
 */
package com.norvano.listener;

/**
 * 通用结果回调
 */
public interface IDdtListener<T> {
    void onSuccess(T t);
}
