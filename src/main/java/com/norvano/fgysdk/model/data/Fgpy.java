/*
 * Read-only result of placing a fusion order. It has no setters, so its values arrive only through
 * reflection-based parsing such as HttpRequestClient's Gson step. Without SerializedName, JSON
 * keys must match the field names exactly, including uppercase SIGN and ACCOUNT_ID.
 */
package com.norvano.fgysdk.model.data;

/**
 * 融合支付下单结果
 */
public class Fgpy {
    private String payself;
    private String uid;
    private String orderid;
    private String amount;
    private String purl;
    private String SIGN;
    private String ACCOUNT_ID;

    public String getPayself() {
        return payself;
    }

    public String getUid() {
        return uid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getAmount() {
        return amount;
    }

    public String getPurl() {
        return purl;
    }

    public String getSIGN() {
        return SIGN;
    }

    public String getACCOUNT_ID() {
        return ACCOUNT_ID;
    }
}
