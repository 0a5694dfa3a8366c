package com.torritor.fx.sdk.core.entity;

/**
 * 元宝支出情况
 */
public class IngotsParams {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private int type;
    private int tradeCount;
    private int remainCount;
    private String itemName;
    private int itemCount;
    private String tradeDesc;
    private long tradeTime;

    public String getRoleId() {
        return roleId;
    }

    public IngotsParams setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public IngotsParams setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public IngotsParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public IngotsParams setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public int getType() {
        return type;
    }

    public IngotsParams setType(int type) {
        this.type = type;
        return this;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public IngotsParams setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
        return this;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public IngotsParams setRemainCount(int remainCount) {
        this.remainCount = remainCount;
        return this;
    }

    public String getItemName() {
        return itemName;
    }

    public IngotsParams setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public int getItemCount() {
        return itemCount;
    }

    public IngotsParams setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public IngotsParams setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
        return this;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public IngotsParams setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
        return this;
    }
}
