/*
 * Builds the JSON body for SyApi.gameClientUrl, with SerializedName mapping each field to the
 * server's key; for example, appKey is written as jh_app_id. The type field starts as Android, so
 * a request that never calls setType still sends that platform.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class SyClientUrlConfigReq {

    @SerializedName("jh_app_id")
    private String appKey;

    @SerializedName("sdk_version")
    private String sdkVersion;

    /**
     * 0测试服 1正式服
     */
    @SerializedName("is_native")
    private Integer isNative;

    /**
     * A boxed Long, so under Gson defaults an unset timestamp is omitted instead of being sent as
     * 0.
     */
    @SerializedName("time_stamp")
    private Long timeStamp;

    /**
     * 签名
     */
    @SerializedName("sign")
    private String sign;

    /**
     * 设备类型
     * <p>
     * Android 或 Ios
     */
    @SerializedName("type")
    private String type = "Android";

    public String getAppKey() {
        return appKey;
    }

    public SyClientUrlConfigReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public SyClientUrlConfigReq setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public SyClientUrlConfigReq setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public Integer getIsNative() {
        return isNative;
    }

    public SyClientUrlConfigReq setIsNative(Integer isNative) {
        this.isNative = isNative;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public SyClientUrlConfigReq setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns void, unlike the other setters here, so it cannot sit inside a setter chain and must
     * be called on its own.
     */
    public void setType(String type) {
        this.type = type;
    }
}
