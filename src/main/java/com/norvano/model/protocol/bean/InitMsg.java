/*
 * Reply of initialisation, filled by Gson and read only through getters: session id, token,
 * contact fields, a selflogin flag and the H5 login link.
 */
package com.norvano.model.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 初始化返回
 */
public class InitMsg {
    private String sessid;
    private String token;
    private String qq;
    private String phone;
    /**
     * Plain int, so it reads 0 when the reply lacks the key.
     */
    private int selflogin;
    private String serviceqq;
    /**
     * Maps the JSON key h5_login_link onto this camel-case field; without the annotation Gson
     * would look for h5LoginLink.
     */
    @SerializedName("h5_login_link")
    private String h5LoginLink;

    public String getSessid() {
        return sessid;
    }

    public String getToken() {
        return token;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public int getSelflogin() {
        return selflogin;
    }

    public String getServiceqq() {
        return serviceqq;
    }

    public String getH5LoginLink() {
        return h5LoginLink;
    }
}
