/*
 * Result of channel login mapping, giving an account id and a password read from the reply; either
 * is null if its key is absent.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 渠道登录映射结果
 */
public class ThirdLoginMessage {
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("password")
    private String password;

    public String getAccountId() {
        return accountId;
    }

    public String getPassword() {
        return password;
    }
}
