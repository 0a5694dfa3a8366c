/*
 * Request body carrying only a sign_sha256 value; the setter returns this for chaining.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * sdk 状态配置请求
 */
public class SdkConfigReq {
    @SerializedName("sign_sha256")
    private String signSha256;

    public SdkConfigReq setSignSha256(String signSha256) {
        this.signSha256 = signSha256;
        return this;
    }
}
