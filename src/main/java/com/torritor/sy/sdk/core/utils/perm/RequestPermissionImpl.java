/*
 * Checks each requested permission on the given activity and reports a single boolean, stopping at
 * the first one that is not granted.
 */
package com.torritor.sy.sdk.core.utils.perm;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.torritor.sy.sdk.core.listener.RequestPermissionCallback;

/**
 * 检查权限: 全部已授予时回调 true; 否则回调 false（申请交给游戏自己的权限流程）
 */
public class RequestPermissionImpl implements PermissionFactory {
    public static final String TAG = "sy-perm";

    @Override
    public void reqPerm(Activity activity, String[] permissions, RequestPermissionCallback callback) {
        // A null activity reports false; an empty permission array reports true because the loop
        // never runs.
        boolean granted = activity != null;
        if (granted) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        Log.d(TAG, "reqPerm: " + granted);
        // Invoked synchronously on the caller's thread, once per reqPerm call.
        callback.callback(granted);
    }
}
