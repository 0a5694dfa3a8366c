/*
 * Mutable holder for the app id, client secret and order number used to ask for an unfinished
 * order's payment parameters; each field stays null until its setter runs, with no checks.
 */
package com.lanlator.fx.sdk.pay.api.requst;

public class PayExistsOrderParams {
    private String tqAppId;
    private String tqClientSecret;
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
