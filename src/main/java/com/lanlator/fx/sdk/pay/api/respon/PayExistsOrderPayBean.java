/*
 * Gson-mapped data for resuming an unfinished payment: the order number, a payment URL and a
 * payload of no fixed shape held as an Object.
 */
package com.lanlator.fx.sdk.pay.api.respon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayExistsOrderPayBean implements Serializable {
    /**
     * 订单号
     */
    @SerializedName("tq_order_sn")
    private String tqOrderSn;
    @SerializedName("pay_url")
    private String payUrl;
    /**
     * Gson fills an Object field with generic tree values, and Java serialization of this bean
     * works only if that value is serializable.
     */
    @SerializedName("pay_data")
    private Object payData;

    public String getTqOrderSn() {
        return tqOrderSn;
    }

    public void setTqOrderSn(String tqOrderSn) {
        this.tqOrderSn = tqOrderSn;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public Object getPayData() {
        return payData;
    }

    public void setPayData(Object payData) {
        this.payData = payData;
    }
}
