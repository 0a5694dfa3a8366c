/*
 * Maps each H5 page type to the server that hosts it and the path suffix to append, and derives a
 * key string from its name. Every constant uses WEB_SERVER as its host.
 */
package com.torritor.sy.sdk.core.entity;

import com.torritor.sy.sdk.core.http.ReqServer;

import java.util.Locale;

/**
 * H5 页面地址类型: 所在服务器与路径后缀（后缀为空时即服务器地址）
 */
public enum URLType {
    LOGIN(ReqServer.WEB_SERVER, WebUrlSuffix.LOGIN),
    SILENT_LOGIN(ReqServer.WEB_SERVER, WebUrlSuffix.SILENT_LOGIN),
    PAY(ReqServer.WEB_SERVER, WebUrlSuffix.PAY),
    CUSTOMER(ReqServer.WEB_SERVER, WebUrlSuffix.CUSTOMER),
    GIFT(ReqServer.WEB_SERVER, WebUrlSuffix.GIFT),
    NEW_GAME(ReqServer.WEB_SERVER, WebUrlSuffix.NEW_GAME),
    PERSONAL(ReqServer.WEB_SERVER, WebUrlSuffix.PERSONAL),
    BOX_ONE_KEY_LOGIN(ReqServer.WEB_SERVER, WebUrlSuffix.BOX_ONE_KEY_LOGIN),
    PERSONAL_INFORMATION_PROTECTION(ReqServer.WEB_SERVER, WebUrlSuffix.PERSONAL_INFORMATION_PROTECTION),
    LOGOUT_URL(ReqServer.WEB_SERVER, WebUrlSuffix.LOGOUT_URL),
    BOX_AUTHORIZATION_URL(ReqServer.WEB_SERVER, WebUrlSuffix.BOX_AUTHORIZATION_URL),
    FLOAT_BALL_FUN_URL(ReqServer.WEB_SERVER, WebUrlSuffix.FLOAT_BALL_FUN),
    ANTI_ADDICTION(ReqServer.WEB_SERVER, WebUrlSuffix.ANTI_ADDICTION),
    /**
     * This is the only constant with a null suffix, so code that reads getSuffix must handle null
     * for it.
     */
    ACTIVE_LINK_SUMMARY(ReqServer.WEB_SERVER, null);

    private final ReqServer hostServer;
    private final WebUrlSuffix suffix;

    URLType(ReqServer hostServer, WebUrlSuffix suffix) {
        this.hostServer = hostServer;
        this.suffix = suffix;
    }

    public ReqServer getHostServer() {
        return hostServer;
    }

    public WebUrlSuffix getSuffix() {
        return suffix;
    }

    public String toSpKey() {
        return "url_" + name().toLowerCase(Locale.ROOT);
    }
}
