/*
 * Receives the outcome of an SDK info load: success flag, info and message.
 */
package com.torritor.sy.sdk.core.fun.init;

/**
 * sdk 信息获取结果
 */
public interface SdkInfoCallback {
    void loadMsg(boolean success, SdkInfo info, String msg);
}
