/*
 * A single no-argument hook run on logout, which also covers switching accounts.
 */
package com.prinodor.baselibrary.interfaces;

/**
 * 注销（含切换账号）回调
 */
public interface LWLogoutCallback {
    void logout();
}
