/*
 * Carries the login outcome handed to the game: the constructor sets all six string fields once,
 * and since there are no setters the getters only read them back.
 */
package com.norvano.model.data;

/**
 * 交给游戏的登录结果
 */
public class LoginMessageInfo {
    private String result;
    private String msg;
    private String gametoken;
    private String time;
    private String uid;
    private String sessid;

    /**
     * Arguments are stored as given with no checks, so a null or empty value reaches its getter
     * unchanged.
     */
    public LoginMessageInfo(String result, String msg, String gametoken, String time, String uid, String sessid) {
        this.result = result;
        this.msg = msg;
        this.gametoken = gametoken;
        this.time = time;
        this.uid = uid;
        this.sessid = sessid;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getGametoken() {
        return gametoken;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getSessid() {
        return sessid;
    }
}
