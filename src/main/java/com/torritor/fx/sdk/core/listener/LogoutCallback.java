/*
 * No-argument notice delivered when the account has been logged out.
 */
package com.torritor.fx.sdk.core.listener;

/**
 * 注销回调
 */
public interface LogoutCallback {
    void logout();
}
