/*
 * Mutable, chainable carrier of a game's payment request: order number, role and server identity,
 * product data, amount, rate, notify address and pass-through text. Each setter stores its value
 * unchecked and returns this, and getters are declared for only part of the fields.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 游戏发起支付的参数，金额单位为分
 */
public class PayParams {
    /** 游戏订单号 */
    private String cpTradeNo;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * roleLevel and roleVipLevel are strings, so levels travel as text such as "30" and are not
     * parsed here.
     */
    private String roleLevel;
    private String roleVipLevel;
    private String accessToken;
    /** 金额（分） */
    private int money;
    /** 兑换比例 */
    private int rate;
    private String productID;
    private String productName;
    private String productDesc;
    private String productNumber;
    /** 支付回调地址 */
    private String notifyUrl;
    /** 透传参数 */
    private String extension;

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    /**
     * No check is made on the format or uniqueness of the order number, and null is kept as null.
     */
    public PayParams setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
        return this;
    }

    public String getServerID() {
        return serverID;
    }

    public PayParams setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public PayParams setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleID() {
        return roleID;
    }

    public PayParams setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public PayParams setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public PayParams setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public PayParams setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
        return this;
    }

    public PayParams setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public int getMoney() {
        return money;
    }

    /**
     * money is an int count of cents, so the largest amount is 2,147,483,647 cents, which is
     * 21,474,836.47 yuan. Zero and negative values are stored without complaint.
     */
    public PayParams setMoney(int money) {
        this.money = money;
        return this;
    }

    /**
     * Returns 0 when setRate was never called, because rate is a primitive int.
     */
    public int getRate() {
        return rate;
    }

    public PayParams setRate(int rate) {
        this.rate = rate;
        return this;
    }

    public String getProductID() {
        return productID;
    }

    public PayParams setProductID(String productID) {
        this.productID = productID;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Product fields are plain strings; productNumber is also a String, not a numeric count.
     */
    public PayParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public PayParams setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public PayParams setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public PayParams setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * extension is stored verbatim; nothing here encodes it or limits its length.
     */
    public PayParams setExtension(String extension) {
        this.extension = extension;
        return this;
    }
}
