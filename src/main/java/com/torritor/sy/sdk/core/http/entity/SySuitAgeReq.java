/*
 * Age-rating request body holding just the app_key, with a chaining setter.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 适龄提示请求
 */
public class SySuitAgeReq {
    @SerializedName("app_key")
    private String appKey;

    public SySuitAgeReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
