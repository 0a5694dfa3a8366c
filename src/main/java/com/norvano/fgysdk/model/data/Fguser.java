/*
 * Holds the token from a channel login and nothing else.
 */
package com.norvano.fgysdk.model.data;

/**
 * 渠道登录用户
 */
public class Fguser {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
