/*
 * Reports the user's protocol decision through one of two callbacks.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

/**
 * 用户协议结果
 */
public interface OnUserProtocolResponseListener {
    void agree();

    void unAgree();
}
