/*
 * Reply of the login call with account id, name, psd, channel uid, game token, time and session
 * id, exposed through getters only.
 */
package com.norvano.model.protocol.bean;

/**
 * 融合登录返回
 */
public class LoginMessage {
    private String uid;
    private String uname;
    private String psd;
    /**
     * Under mapping by field name this underscore spelling is the JSON key that gets read, so
     * renaming the field changes which key fills it.
     */
    private String channel_uid;
    private String gametoken;
    private String time;
    private String sessid;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getPsd() {
        return psd;
    }

    public String getChannel_uid() {
        return channel_uid;
    }

    public String getGametoken() {
        return gametoken;
    }

    public String getTime() {
        return time;
    }

    public String getSessid() {
        return sessid;
    }
}
