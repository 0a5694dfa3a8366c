/*
 * Holds a channel login's unique id; the field is final with no setter, so it never changes after
 * construction.
 */
package com.torritor.sy.sdk.core.plugin.am;

/**
 * 渠道登录信息
 */
public class AmLoginInfo {
    private final String thirdLoginUniqueId;

    public AmLoginInfo(String thirdLoginUniqueId) {
        this.thirdLoginUniqueId = thirdLoginUniqueId;
    }

    public String getThirdLoginUniqueId() {
        return thirdLoginUniqueId;
    }
}
