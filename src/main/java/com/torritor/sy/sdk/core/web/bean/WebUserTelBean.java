/*
 * Holds one remembered web login phone number and exposes it read-only.
 */
package com.torritor.sy.sdk.core.web.bean;

/**
 * 网页登录记住的手机号
 */
public class WebUserTelBean {
    private String tel;

    public String getTel() {
        return tel;
    }
}
