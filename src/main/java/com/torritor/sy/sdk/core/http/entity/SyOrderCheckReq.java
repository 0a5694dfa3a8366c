/*
 * Request body that checks an order by order_sn for a given app key and user. Chained setters
 * return this, and any field left unset stays null.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 订单查询请求
 */
public class SyOrderCheckReq {
    @SerializedName("appkey")
    private String appKey;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("order_sn")
    private String orderSn;

    public SyOrderCheckReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyOrderCheckReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public SyOrderCheckReq setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }
}
