/*
 * Request body for the anti-addiction heartbeat, serialized with the keys appkey, user_id and
 * access_token. Setters return this, so a request can be built in one chained expression.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 防沉迷心跳请求
 */
public class SyAntiAddictionReq {
    @SerializedName("appkey")
    private String appKey;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("access_token")
    private String accessToken;

    public SyAntiAddictionReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyAntiAddictionReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public SyAntiAddictionReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
