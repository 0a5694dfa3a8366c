/*
 * Names the backend servers a request can target; makeReqServerMap turns a host map keyed by
 * constant names into one keyed by the enum.
 */
package com.torritor.sy.sdk.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求服务器类型
 */
public enum ReqServer {
    SY_SERVER,
    WEB_SERVER,
    AD_SERVER,
    AD_PATCH_SERVER,
    LOG_SERVER,
    SY_IPV6_SERVER,
    CLOUD_APP_SERVER,
    SY_HOTFIX_SERVER,
    SY_BEHAVIOR_SERVER,
    SY_HOST_URLS;

    /**
     * 生成基础服务url
     * 根据{@link ReqServer}的枚举名获取对应的服务器与键值对
     *
     * @param serverHostMap map
     * @return ReqServer serverHostMap
     */
    public static HashMap<ReqServer, String> makeReqServerMap(Map<String, String> serverHostMap) {
        HashMap<ReqServer, String> result = new HashMap<>();

        for (ReqServer server : values()) {
            // Every constant gets an entry, matched by exact name; an input map without a
            // "LOG_SERVER" key, for example, yields LOG_SERVER mapped to null.
            result.put(server, serverHostMap.get(server.name()));
        }

        return result;
    }
}
