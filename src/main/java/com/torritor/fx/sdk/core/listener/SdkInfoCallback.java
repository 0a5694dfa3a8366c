/*
 * Returns a success flag, the SDK info object and a message in one call.
 */
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxSdkInfo;

/**
 * sdk信息回调
 */
public interface SdkInfoCallback {
    void loadMsg(boolean success, FxSdkInfo info, String msg);
}
