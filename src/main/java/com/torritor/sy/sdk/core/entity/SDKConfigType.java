/*
 * Lists popup rule types and builds each one's key from the prefix sdk_config_ plus the lowercased
 * name; for example, LEVEL_UP gives sdk_config_level_up.
 */
package com.torritor.sy.sdk.core.entity;

import java.util.Locale;

/**
 * 企业微信弹窗规则类型
 */
public enum SDKConfigType {
    LOGIN,
    ENTER_GAME,
    LEVEL_UP,
    PAY_SUCCESS;

    public String toSpKey() {
        return "sdk_config_" + name().toLowerCase(Locale.ROOT);
    }
}
