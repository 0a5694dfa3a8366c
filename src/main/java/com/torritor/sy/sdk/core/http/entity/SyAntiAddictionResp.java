/*
 * Heartbeat reply with a status code and a message. Both fields are boxed and stay null when the
 * server omits them.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 防沉迷心跳响应: status 为 1 时须打开防沉迷页
 */
public class SyAntiAddictionResp {
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
