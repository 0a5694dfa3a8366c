/*
 * Outcome of a payment attempt, as reported to the game.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 支付结果，NONE 为无有效支付结果
 */
public enum FxPayResult {
    SUCCESS,
    FAILURE,
    CANCEL,
    NONE
}
