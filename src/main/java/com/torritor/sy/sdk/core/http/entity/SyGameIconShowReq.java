/*
 * Holds the access token, user, app key, role and type sent in a request, with fluent setters for
 * building it in one chain.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class SyGameIconShowReq {

    /**
     * Gson writes and reads each field under the annotated key, not the Java name, so renaming a
     * field keeps the wire format while editing a key changes it.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("appkey")
    private String appkey;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("type")
    private String type;

    public String getUserId() {
        return userId;
    }

    public SyGameIconShowReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getAppkey() {
        return appkey;
    }

    public SyGameIconShowReq setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public SyGameIconShowReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * type is a free String; no allowed values are checked here.
     */
    public SyGameIconShowReq setType(String type) {
        this.type = type;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SyGameIconShowReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
