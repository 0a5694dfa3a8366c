/*
 * Single-method callback that hands over a user id and user name.
 */
package com.torritor.sy.sdk.core.fun.auth;

/**
 * 注册回调
 */
public interface RegisterCallback {
    void register(String userId, String userName);
}
