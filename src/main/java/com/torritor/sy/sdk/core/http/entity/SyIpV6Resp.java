/*
 * Gson target for the outer-IP reply, holding the ip string and the oaid_cert field; each is null
 * when its key is absent.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class SyIpV6Resp {
    @SerializedName("ip")
    private String ip;
    @SerializedName("oaid_cert")
    private String oaid_cert;

    public String getIp() {
        return ip;
    }

    public String getOaid_cert() {
        return oaid_cert;
    }
}
