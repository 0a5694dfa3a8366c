/*
 * Names the H5 page path suffixes. VIP_WINDOW and WELFARE_DRAW have no URLType constant, while
 * each of the others backs one.
 */
package com.torritor.sy.sdk.core.entity;

/**
 * H5 页面路径后缀
 */
public enum WebUrlSuffix {
    LOGIN,
    SILENT_LOGIN,
    PAY,
    VIP_WINDOW,
    CUSTOMER,
    GIFT,
    NEW_GAME,
    PERSONAL,
    FLOAT_BALL_FUN,
    ANTI_ADDICTION,
    BOX_ONE_KEY_LOGIN,
    BOX_AUTHORIZATION_URL,
    PERSONAL_INFORMATION_PROTECTION,
    LOGOUT_URL,
    WELFARE_DRAW
}
