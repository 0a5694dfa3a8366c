/*
 * Reports an account cancellation outcome as an int status plus a message string.
 */
package com.torritor.fx.sdk.core.listener;

/**
 * 注销账户结果回调，status 为 1 时注销成功
 */
public interface CancellationAccountCallback {
    void cancellationAccountResult(int status, String msg);
}
