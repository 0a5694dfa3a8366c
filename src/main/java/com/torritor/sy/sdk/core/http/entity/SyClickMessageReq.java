/*
 * Float-ball click report body. Unlike the other request types, its setters return void, so fields
 * must be set one statement at a time.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 悬浮球点击上报请求
 */
public class SyClickMessageReq {
    /**
     * Gson writes the enum by its constant name, for example BALL_WITH_STRONG_REMIND, because the
     * constants carry no SerializedName.
     */
    @SerializedName("event")
    private FloatClickType event;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("os")
    private String os;

    public void setEvent(FloatClickType event) {
        this.event = event;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public enum FloatClickType {
        BALL_WITH_STRONG_REMIND, BALL_WITHOUT_STRONG_REMIND
    }
}
