/*
 * Activity exposure report body with nine string fields covering the event, device, app key, OS,
 * user and two extra-data strings. Each setter assigns one field and returns this, so the request
 * is built in a single chain.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 活动曝光上报请求
 */
public class SyReportActivityShowReq {
    @SerializedName("event")
    private String event;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("os")
    private String os;
    @SerializedName("system_version")
    private String systemVersion;
    /**
     * user_id is a String here, while other request types in this package send it as an Integer.
     */
    @SerializedName("user_id")
    private String userId;
    /**
     * Both extra fields are plain strings, so JSON placed in them is sent as an escaped string
     * value, not as a nested object.
     */
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("client_extra_data")
    private String clientExtraData;

    public SyReportActivityShowReq setEvent(String event) {
        this.event = event;
        return this;
    }

    public SyReportActivityShowReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public SyReportActivityShowReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyReportActivityShowReq setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public SyReportActivityShowReq setOs(String os) {
        this.os = os;
        return this;
    }

    public SyReportActivityShowReq setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    public SyReportActivityShowReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SyReportActivityShowReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public SyReportActivityShowReq setClientExtraData(String clientExtraData) {
        this.clientExtraData = clientExtraData;
        return this;
    }
}
