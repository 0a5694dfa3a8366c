/*
 * Callback interface through which an account cancellation reports its result code and message.
 */
package com.torritor.sy.sdk.core.fun.auth;

/**
 * 注销账号结果
 */
public interface CancellationAccountCallback {
    void cancellationAccountResult(int code, String message);
}
