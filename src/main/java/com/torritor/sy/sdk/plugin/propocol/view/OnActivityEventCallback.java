/*
 * Receives the three actions that a protocol page reports to the page hosting it.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

/**
 * 协议页面的用户操作, 由承载页面实现
 */
public interface OnActivityEventCallback {
    void agreeProtocol();

    void disagreeProtocol();

    void replaceToTip();
}
