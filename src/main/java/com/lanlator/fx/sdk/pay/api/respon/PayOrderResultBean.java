package com.lanlator.fx.sdk.pay.api.respon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Order result query response.
 */
public class PayOrderResultBean implements Serializable {
    /**
     * 订单支付状态 1: 已支付 2：未支付 3：已退款 4：退款中 -1：支付超时
     */
    @SerializedName("pay_status")
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
