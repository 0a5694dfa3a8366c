/*
 * Only SUCCESS makes the controller mark the user as logged in.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 登录结果
 */
public enum FxResult {
    SUCCESS,
    FAILURE,
    CANCEL,
    UNKNOWN
}
