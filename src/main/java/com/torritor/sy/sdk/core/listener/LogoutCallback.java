/*
 * Single-method callback fired on logout, with no arguments.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 注销回调
 */
public interface LogoutCallback {
    void logout();
}
