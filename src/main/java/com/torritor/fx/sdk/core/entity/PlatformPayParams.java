/*
 * Chainable payment carrier shaped for a platform plugin. It uses boxed Double and Integer, so
 * unset amounts read as null rather than 0. Its field names differ from PayParams (appRoleId,
 * product, tp), and it adds a sign field.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 交给平台插件的支付参数，由控制器从游戏的 PayParams 转换而来
 */
public class PlatformPayParams {
    /** 游戏订单号 */
    private String cpTradeNo;
    private String serverId;
    private String appRoleId;
    private String appRoleName;
    private String appRoleLevel;
    private String productId;
    /** 商品名称 */
    private String product;
    /** 金额（分） */
    private Double totalFee;
    /** 兑换比例 */
    private Integer exchangeRate;
    private String notifyUrl;
    /** 透传参数 */
    private String tp;
    /** 订单签名，游戏的 PayParams 不带签名 */
    private String sign;

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    /**
     * Setters store values unchecked and return this for chaining.
     */
    public PlatformPayParams setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public PlatformPayParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public PlatformPayParams setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
        return this;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public PlatformPayParams setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
        return this;
    }

    public String getAppRoleLevel() {
        return appRoleLevel;
    }

    public PlatformPayParams setAppRoleLevel(String appRoleLevel) {
        this.appRoleLevel = appRoleLevel;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public PlatformPayParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public PlatformPayParams setProduct(String product) {
        this.product = product;
        return this;
    }

    /**
     * Returns null when unset, and unboxing that null into a double throws NullPointerException.
     */
    public Double getTotalFee() {
        return totalFee;
    }

    /**
     * A cent amount taken from an int converts to Double exactly, because every int up to
     * 2,147,483,647 is below 2^53. Fractional cents are also accepted.
     */
    public PlatformPayParams setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
        return this;
    }

    /**
     * Returns null when unset, so the same unboxing caution as totalFee applies.
     */
    public Integer getExchangeRate() {
        return exchangeRate;
    }

    public PlatformPayParams setExchangeRate(Integer exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public PlatformPayParams setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public String getTp() {
        return tp;
    }

    /**
     * tp is carried as opaque text; nothing here parses or escapes it.
     */
    public PlatformPayParams setTp(String tp) {
        this.tp = tp;
        return this;
    }

    /**
     * No setter is declared for sign, so code outside this class can only read it.
     */
    public String getSign() {
        return sign;
    }
}
