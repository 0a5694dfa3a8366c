/*
 * Contract for checking a set of permissions against an activity and reporting the outcome through
 * a callback.
 */
package com.torritor.sy.sdk.core.utils.perm;

import android.app.Activity;

import com.torritor.sy.sdk.core.listener.RequestPermissionCallback;

/**
 * 权限申请
 */
public interface PermissionFactory {
    void reqPerm(Activity activity, String[] permissions, RequestPermissionCallback callback);
}
