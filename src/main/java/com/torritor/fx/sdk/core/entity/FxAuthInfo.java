/*
 * Carries the result of a successful platform login to the game. The constructor fixes the
 * authorize code, user id and user name; the other values are optional and are set afterwards
 * through fluent setters.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 平台登录成功后交给游戏的授权信息
 */
public class FxAuthInfo {
    /**
     * These three have no setters, so they cannot change after construction.
     */
    private String authorizeCode;
    private String userId;
    private String userName;
    private String extInfo;
    private String gameId;
    private String gameSecret;
    private String channel;
    private String appKey;
    private String imei;
    private String oaid;
    private String device_id;

    public FxAuthInfo(String authorizeCode, String userId, String userName) {
        this.authorizeCode = authorizeCode;
        this.userId = userId;
        this.userName = userName;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Each setter returns this, so a platform can build the whole object in one expression, e.g.
     * new FxAuthInfo(code, uid, name).setChannel(ch).setOaid(oaid).
     */
    public FxAuthInfo setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public FxAuthInfo setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public FxAuthInfo setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public FxAuthInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public FxAuthInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public FxAuthInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public FxAuthInfo setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public String getDevice_id() {
        return device_id;
    }
}
