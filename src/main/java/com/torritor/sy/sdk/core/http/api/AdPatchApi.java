package com.torritor.sy.sdk.core.http.api;

/**
 * 广告补丁服务（AD_PATCH_SERVER）
 */
public interface AdPatchApi {
}
