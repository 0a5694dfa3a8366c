/*
 * Mutable request holder for placing a pay order. Every field starts as null or 0 and is filled
 * through its setter, and nothing here checks format, range or required fields, so validation has
 * to happen before the request is sent. The credential pair matches what TQSDK.init reads from the
 * manifest and exposes through its getters.
 */
package com.lanlator.fx.sdk.pay.api.requst;

/**
 * Request fields for placing an order: the credentials plus the order, role and product details.
 */
public class PayOrderParams {
    /**
     * Same value as TQSDK.getTqAppId(), which is null before init.
     */
    private String tqAppId;
    /**
     * Paired with tqAppId. TQSDK.init reports failure when either one is empty, but this setter
     * accepts empty or null without complaint.
     */
    private String tqClientSecret;
    /**
     * 游戏订单号
     */
    private String gameOrderSn;
    /**
     * The identity fields are free-form strings. Ids and display names are stored separately, so
     * roleId and roleName are never checked against each other.
     */
    private String userId;
    private String roleId;
    private String roleName;
    private String productId;
    private String productName;
    private String serverId;
    private String serverName;
    /**
     * 金额，单位：分
     */
    private int money;
    /**
     * An int, so it reads 0 until set. An unset channel cannot be told apart from a channel with
     * id 0.
     */
    private int payChannelId;
    /**
     * 联运方订单号
     */
    private String companyOrderSn;
    private String companyNotifyUrl;
    /**
     * Stored as given; no address format is checked.
     */
    private String ip;
    /**
     * 扩展参数，json 字符串
     */
    private String extra;
    private String os;
    /**
     * A long because millisecond values quickly pass the int range: an int tops out at
     * 2,147,483,647 ms, about 24.8 days.
     */
    private long expireTimestampMillis;
    /**
     * Like companyNotifyUrl and cancelUrl, a plain string that is never checked to be a URL.
     */
    private String syncNotifyUrl;
    private String cancelUrl;
    /**
     * An int that stays 0 unless its setter is called.
     */
    private int useCompanyOrder;

    public String getTqAppId() {
        return tqAppId;
    }

    public void setTqAppId(String tqAppId) {
        this.tqAppId = tqAppId;
    }

    public String getTqClientSecret() {
        return tqClientSecret;
    }

    public void setTqClientSecret(String tqClientSecret) {
        this.tqClientSecret = tqClientSecret;
    }

    public String getGameOrderSn() {
        return gameOrderSn;
    }

    public void setGameOrderSn(String gameOrderSn) {
        this.gameOrderSn = gameOrderSn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Takes fen with no conversion, so 6.48 yuan must be passed as 648. The int type allows no
     * fractional fen.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getCompanyOrderSn() {
        return companyOrderSn;
    }

    public void setCompanyOrderSn(String companyOrderSn) {
        this.companyOrderSn = companyOrderSn;
    }

    public String getCompanyNotifyUrl() {
        return companyNotifyUrl;
    }

    public void setCompanyNotifyUrl(String companyNotifyUrl) {
        this.companyNotifyUrl = companyNotifyUrl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public long getExpireTimestampMillis() {
        return expireTimestampMillis;
    }

    public void setExpireTimestampMillis(long expireTimestampMillis) {
        this.expireTimestampMillis = expireTimestampMillis;
    }

    public String getSyncNotifyUrl() {
        return syncNotifyUrl;
    }

    public void setSyncNotifyUrl(String syncNotifyUrl) {
        this.syncNotifyUrl = syncNotifyUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public int getUseCompanyOrder() {
        return useCompanyOrder;
    }

    public void setUseCompanyOrder(int useCompanyOrder) {
        this.useCompanyOrder = useCompanyOrder;
    }
}
