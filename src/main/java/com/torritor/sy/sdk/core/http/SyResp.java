/*
 * Generic Gson envelope of ret, msg and a typed content. toString prints all three for logging.
 */
package com.torritor.sy.sdk.core.http;

import com.google.gson.annotations.SerializedName;

/**
 * sy 服务端统一响应: ret 为 1 表示成功
 */
public class SyResp<T> {
    /**
     * Boxed Integer, so a reply without ret leaves it null rather than 0.
     */
    @SerializedName("ret")
    private Integer ret;
    @SerializedName("msg")
    private String msg;
    @SerializedName("content")
    private T content;

    public Integer getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SyResp{ret=" + ret + ", msg='" + msg + "', content=" + content + '}';
    }
}
