/*
 * Base callback whose default onSuccess only logs, so a result is lost unless a subclass overrides
 * it.
 */
package com.norvano.listener;

import android.util.Log;

/**
 * 支付等接口的结果回调，子类按需覆盖
 */
public class ApiListenerInfo {
    private static final String TAG = "ApiListenerInfo";

    public void onSuccess(Object obj) {
        Log.i(TAG, "onSuccess: " + obj);
    }
}
