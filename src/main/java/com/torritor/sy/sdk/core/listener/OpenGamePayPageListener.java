/*
 * Callback asking the game to open its own payment page; it takes no arguments.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 打开游戏内支付页面
 */
public interface OpenGamePayPageListener {
    void openGamePayPage();
}
