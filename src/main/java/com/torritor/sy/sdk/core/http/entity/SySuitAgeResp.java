/*
 * Age-rating reply with display content, a status and a suit_age number. The numeric fields are
 * boxed, so each is null when its key is missing.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 适龄提示响应
 */
public class SySuitAgeResp {
    @SerializedName("content")
    private String content;
    @SerializedName("status")
    private Integer status;
    @SerializedName("suit_age")
    private Integer suitAge;

    public String getContent() {
        return content;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSuitAge() {
        return suitAge;
    }
}
