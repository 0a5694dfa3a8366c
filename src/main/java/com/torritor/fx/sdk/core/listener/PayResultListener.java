/*
 * Delivers the final payment result together with a message string.
 */
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxPayResult;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void finish(FxPayResult result, String msg);
}
