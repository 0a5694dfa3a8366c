/*
 * Mutable holder for the app id and client secret sent with a channel request; fields stay null
 * until set and nothing is validated.
 */
package com.lanlator.fx.sdk.pay.api.requst;

public class PayChannelParams {
    private String tqAppId;
    private String tqClientSecret;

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
}
