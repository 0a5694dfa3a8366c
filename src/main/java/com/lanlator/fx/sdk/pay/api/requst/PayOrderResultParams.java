/*
 * Mutable holder for the app id, client secret and order number sent when querying an order's
 * result; the three fields are independent, default to null and are stored as given without
 * validation.
 */
package com.lanlator.fx.sdk.pay.api.requst;

public class PayOrderResultParams {
    private String tqAppId;
    private String tqClientSecret;
    /**
     * 订单号
     */
    private String tqOrderSn;

    public String getTqClientSecret() {
        return tqClientSecret;
    }

    public void setTqClientSecret(String tqClientSecret) {
        this.tqClientSecret = tqClientSecret;
    }

    public String getTqAppId() {
        return tqAppId;
    }

    public void setTqAppId(String tqAppId) {
        this.tqAppId = tqAppId;
    }

    public String getTqOrderSn() {
        return tqOrderSn;
    }

    public void setTqOrderSn(String tqOrderSn) {
        this.tqOrderSn = tqOrderSn;
    }
}
