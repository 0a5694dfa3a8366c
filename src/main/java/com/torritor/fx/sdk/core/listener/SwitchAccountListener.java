/*
 * Single no-argument notice for an account switch.
 */
package com.torritor.fx.sdk.core.listener;

/**
 * 切换账号回调
 */
public interface SwitchAccountListener {
    void switchAccountYes();
}
