/*
 * Maps an order status reply. status is boxed, so a missing field reads as null rather than 0.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 订单结果: status 0 未支付, 1 已支付, 2 支付失败; repeat_order 是否重复下单
 */
public class OrderResultMessage {
    /**
     * Constants exist for paid and failed; 0 for unpaid has no constant.
     */
    public static final int STATUS_PAID = 1;
    public static final int STATUS_FAILED = 2;
    @SerializedName("status")
    private Integer status;
    @SerializedName("repeat_order")
    private String repeatOrder;

    public Integer getStatus() {
        return status;
    }

    public String getRepeatOrder() {
        return repeatOrder;
    }
}
