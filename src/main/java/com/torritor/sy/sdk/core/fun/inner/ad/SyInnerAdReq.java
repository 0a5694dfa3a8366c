/*
 * Request body for opening an ad order, serialized by Gson under the snake_case keys given in the
 * annotations. Every setter stores its argument as given and returns this, so a request can be
 * built in one chained expression. Fields that are never set stay null.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import com.google.gson.annotations.SerializedName;

/**
 * 开广告订单的请求; locationId 为广告位 id, type 为广告插件的 sdk 类型
 */
public class SyInnerAdReq {
    /**
     * The JSON key is appkey, one lowercase word, unlike the camel-case field name.
     */
    @SerializedName("appkey")
    private String appKey;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("server_num")
    private String serverNum;
    @SerializedName("server_name")
    private String serverName;
    /**
     * Carries the ad placement id as a string, even when it holds a number.
     */
    @SerializedName("location_id")
    private String locationId;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("cp_trade_sn")
    private String cpTradeSn;
    /**
     * Boxed Integer, so an unset type stays null instead of defaulting to 0.
     */
    @SerializedName("type")
    private Integer type;

    public SyInnerAdReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyInnerAdReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SyInnerAdReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public SyInnerAdReq setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public SyInnerAdReq setServerNum(String serverNum) {
        this.serverNum = serverNum;
        return this;
    }

    public SyInnerAdReq setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public SyInnerAdReq setLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    public SyInnerAdReq setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public SyInnerAdReq setCpTradeSn(String cpTradeSn) {
        this.cpTradeSn = cpTradeSn;
        return this;
    }

    public SyInnerAdReq setType(Integer type) {
        this.type = type;
        return this;
    }
}
