/*
 * KLSDK stores it for switchAccount and calls it from the channel's logout wrapper.
 */
package com.norvano.listener;

/**
 * 游戏侧的账号注销（切换账号）回调
 */
public interface IKLUserListener {
    void onLogout(Object obj);
}
