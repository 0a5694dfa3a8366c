package com.torritor.sy.sdk.core.http;

/**
 * 外网 ip 获取结果
 */
public interface OuterNetIpCallback {
    void gatherIp(String ip);
}
