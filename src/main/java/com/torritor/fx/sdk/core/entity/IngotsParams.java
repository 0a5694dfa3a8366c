/*
 * Mutable record of one ingot trade for a role on a server. It is filled by chained setters and
 * holds no logic or validation.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 元宝支出情况
 */
public class IngotsParams {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Unset int fields such as type, tradeCount and remainCount stay 0, so 0 cannot be told apart
     * from "not set".
     */
    private int type;
    private int tradeCount;
    private int remainCount;
    private String itemName;
    private int itemCount;
    private String tradeDesc;
    private long tradeTime;

    /**
     * Each setter stores the value as given, including null, and returns this. One chained
     * expression such as new IngotsParams().setRoleId(id).setType(t) therefore builds the whole
     * record.
     */
    public IngotsParams setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public IngotsParams setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public IngotsParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public IngotsParams setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public IngotsParams setType(int type) {
        this.type = type;
        return this;
    }

    public IngotsParams setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
        return this;
    }

    public IngotsParams setRemainCount(int remainCount) {
        this.remainCount = remainCount;
        return this;
    }

    public IngotsParams setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public IngotsParams setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public IngotsParams setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
        return this;
    }

    public IngotsParams setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
        return this;
    }
}
