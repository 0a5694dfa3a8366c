/*
 * Bundles two lookup maps, a server host per ReqServer and an H5 path suffix per WebUrlSuffix, and
 * hands both out by reference through getters.
 */
package com.torritor.sy.sdk.core.entity;

import com.torritor.sy.sdk.core.http.ReqServer;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk 配置参数: 各服务器地址与 H5 路径后缀
 */
public class ConfigParams {
    private final Map<ReqServer, String> serverHost;
    private final Map<WebUrlSuffix, String> webUrlSuffixMap;

    public ConfigParams(Map<ReqServer, String> serverHost, Map<WebUrlSuffix, String> webUrlSuffixMap) {
        // A null map becomes an empty HashMap, so the getters never return null. A non-null map is
        // kept as given, not copied, so the caller's later changes show through.
        this.serverHost = serverHost != null ? serverHost : new HashMap<>();
        this.webUrlSuffixMap = webUrlSuffixMap != null ? webUrlSuffixMap : new HashMap<>();
    }

    public Map<ReqServer, String> getServerHost() {
        return serverHost;
    }

    public Map<WebUrlSuffix, String> getWebUrlSuffixMap() {
        return webUrlSuffixMap;
    }
}
