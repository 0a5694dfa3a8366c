/*
 * Holds one remembered web login account name and exposes it read-only.
 */
package com.torritor.sy.sdk.core.web.bean;

/**
 * 网页登录记住的账号
 */
public class WebUserBean {
    private String user_name;

    public String getUser_name() {
        return user_name;
    }
}
