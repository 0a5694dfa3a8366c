/*
 * Callback invoked when an account switch is confirmed; it has no arguments.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 切换账号回调
 */
public interface SwitchAccountCallback {
    void switchAccountYes();
}
