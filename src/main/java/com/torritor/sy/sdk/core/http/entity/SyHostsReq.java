/*
 * Carries the appkey and sign for the host-list request; type is always "Android".
 */
package com.torritor.sy.sdk.core.http.entity;

public class SyHostsReq {

    private String appkey;
    private String type = "Android";
    private String sign;

    public SyHostsReq(String appkey, String sign) {
        this.appkey = appkey;
        this.sign = sign;
    }
}
