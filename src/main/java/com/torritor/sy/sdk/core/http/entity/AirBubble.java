/*
 * Gson-mapped flag from the is_show JSON field; a missing key leaves it false.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 悬浮球气泡配置
 */
public class AirBubble {
    @SerializedName("is_show")
    private boolean show;

    public boolean isShow() {
        return show;
    }
}
