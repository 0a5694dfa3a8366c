/*
 * Mutable carrier for a rewarded-ad request: user, role, server, ad code id, reward amount and
 * name, and a trade serial. Each setter returns this, so the calls can be chained.
 */
package com.torritor.sy.sdk.core.entity;

/**
 * 激励广告请求参数
 */
public class RequestParams {
    /**
     * Every field starts as null, and nothing here requires or validates any of them, so a
     * half-filled object can be passed on as it is.
     */
    private String userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String adCodeId;
    /**
     * The reward amount is a boxed Integer, so an unset amount stays null rather than zero, and
     * unboxing it without a check throws NullPointerException.
     */
    private Integer rewardAmount;
    private String rewardName;
    private String cpTradeSn;

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter stores its value and returns this. For example, new
     * RequestParams().setUserId(u).setAdCodeId(a) builds one object in a single expression, and
     * the last call for a field wins.
     */
    public RequestParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RequestParams setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RequestParams setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public RequestParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RequestParams setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public RequestParams setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    public Integer getRewardAmount() {
        return rewardAmount;
    }

    public RequestParams setRewardAmount(Integer rewardAmount) {
        this.rewardAmount = rewardAmount;
        return this;
    }

    public String getRewardName() {
        return rewardName;
    }

    public RequestParams setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }

    public String getCpTradeSn() {
        return cpTradeSn;
    }

    public RequestParams setCpTradeSn(String cpTradeSn) {
        this.cpTradeSn = cpTradeSn;
        return this;
    }
}
