package com.lanlator.fx.sdk.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the pay server: {"ret":1,"msg":"...","content":{...}}; ret 1 means success.
 */
public class Resp<T> {
    @SerializedName("ret")
    private int ret;
    @SerializedName("msg")
    private String msg;
    @SerializedName("content")
    private T content;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
