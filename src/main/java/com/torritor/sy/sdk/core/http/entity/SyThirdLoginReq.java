/*
 * Channel login mapping request. It carries the channel user id, sdk id, a time value, the app
 * key, a signature, the channel name, the third-party app id and extra data, all set through
 * chained setters.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 渠道登录映射请求
 */
public class SyThirdLoginReq {
    @SerializedName("unique_id")
    private String uniqueId;
    /**
     * sdkId and time are primitives, so an unset value is serialized as 0 rather than left out.
     */
    @SerializedName("sdk_id")
    private int sdkId;
    @SerializedName("time")
    private long time;
    @SerializedName("app_key")
    private String appKey;
    /**
     * The signature is stored as given; this class neither computes nor checks it.
     */
    @SerializedName("sign")
    private String sign;
    @SerializedName("channel")
    private String channel;
    @SerializedName("third_app_id")
    private String thirdAppId;
    @SerializedName("extra_data")
    private String extraData;

    public SyThirdLoginReq setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    public SyThirdLoginReq setSdkId(int sdkId) {
        this.sdkId = sdkId;
        return this;
    }

    public SyThirdLoginReq setTime(long time) {
        this.time = time;
        return this;
    }

    public SyThirdLoginReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyThirdLoginReq setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public SyThirdLoginReq setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public SyThirdLoginReq setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
        return this;
    }

    public SyThirdLoginReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }
}
