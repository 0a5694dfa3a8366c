package com.torritor.sy.sdk.core.http.api;

/**
 * 广告服务（AD_SERVER）
 */
public interface AdApi {
}
