/*
 * Receives a pay outcome and a repeat-order value that may be null.
 */
package com.torritor.sy.sdk.core.fun.pay;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void payResult(PayResult result, String repeatOrder);

    enum PayResult {
        SUCCESS, FAILURE, CANCEL, NONE
    }
}
