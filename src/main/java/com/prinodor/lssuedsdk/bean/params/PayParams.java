/*
 * Mutable order for the LW pay interface: game order id, server and role, access token, money with
 * a rate, product fields, extension and notify URL. Each value is written through its setter and
 * read back unchanged, so all checking is left to the code that sends it.
 */
package com.prinodor.lssuedsdk.bean.params;

/**
 * 游戏下单参数（LW 接口）
 */
public class PayParams {
    /**
     * Game-side order id, kept as text exactly as set.
     */
    private String gorder;
    private String serverID;
    private String serverName;
    private String roleID;
    /**
     * Token kept with the order as plain text.
     */
    private String accessToken;
    private String roleLevel;
    private String roleVipLevel;
    private String roleName;
    /**
     * money and rate are ints whose units this class does not fix, and it does no arithmetic with
     * them; an unset one reads 0.
     */
    private int money;
    private int rate;
    private String productDesc;
    private String productName;
    /**
     * Product count kept as text, for example "1", so it is not parsed here.
     */
    private String productNumber;
    /**
     * Opaque value passed through untouched.
     */
    private String extension;
    /**
     * Address given as a plain string; nothing here checks its form.
     */
    private String notifyUrl;
    /** 商品id：setProductId 写入，getProductID 读出，是同一个值 */
    private String productID;

    public String getGorder() {
        return gorder;
    }

    public void setGorder(String gorder) {
        this.gorder = gorder;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getProductID() {
        return productID;
    }

    /**
     * The name differs from getProductID only in case, so tools that pair getters and setters by
     * name see two separate properties.
     */
    public void setProductId(String productId) {
        this.productID = productId;
    }
}
