/*
 * Payment parameters set by the game and serialized with Gson. PayImpl turns each non-null field
 * into a pay-page query parameter named after its SerializedName key.
 */
package com.torritor.sy.sdk.core.fun.pay;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 支付信息
 */
public class PayInfo {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("notify_url")
    private String notifyUrl;
    /**
     * Boxed, so an unset rate stays null and is left out of the pay URL.
     */
    @SerializedName("rate")
    private Integer rate;
    /**
     * BigDecimal keeps the amount exact, and its string form keeps the scale. For example, 6.00
     * reaches the URL as 6.00, not 6.
     */
    @SerializedName("amount")
    private BigDecimal amount;
    /**
     * Passed through to the page as a plain string.
     */
    @SerializedName("extra")
    private String extra;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
