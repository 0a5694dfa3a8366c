/*
 * Outcomes that a payment flow can report to the listener interfaces.
 */
package com.lanlator.fx.sdk.pay.entity;

public enum FxResult {
    /**
     * 支付成功
     */
    SUCCESS,
    /**
     * 支付失败
     */
    FAILURE,
    /**
     * 支付取消
     */
    CANCEL,
    /**
     * 无有效支付结果
     */
    NONE,
}
