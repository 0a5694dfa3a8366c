/*
 * Holds the signed-in user's details under the JSON names in the annotations and exposes them
 * through getters only.
 */
package com.torritor.sy.sdk.core.web.login;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户信息
 */
public class SyUserInfo {
    /**
     * userId is an Integer, so a missing user_id stays null, while a missing is_vip leaves vip
     * false.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("authorize_code")
    private String authorizeCode;
    @SerializedName("is_vip")
    private boolean vip;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public boolean isVip() {
        return vip;
    }
}
