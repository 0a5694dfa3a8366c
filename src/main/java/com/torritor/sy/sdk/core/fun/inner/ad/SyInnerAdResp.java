/*
 * Gson-mapped ad-order reply: a boxed status that stays null when the key is absent, plus the
 * order number.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import com.google.gson.annotations.SerializedName;

/**
 * 广告订单: status 1 播放, 2 今日次数已达上限, 3 跳过广告
 */
public class SyInnerAdResp {
    @SerializedName("status")
    private Integer status;
    @SerializedName("order_sn")
    private String orderSn;

    public Integer getStatus() {
        return status;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
