package com.torritor.sy.sdk.core.listener;

/**
 * 权限申请回调
 */
public interface RequestPermissionCallback {
    /**
     * @param isReq 是否已授权
     */
    void callback(boolean isReq);
}
