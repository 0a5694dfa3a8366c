/*
 * Base logout callback that only logs. KLSDK subclasses it to forward logouts to the game.
 */
package com.norvano.listener;

import android.util.Log;

/**
 * 渠道侧的账号注销回调，子类按需覆盖
 */
public class UserApiListenerInfo {
    private static final String TAG = "UserApiListenerInfo";

    public void onLogout(Object obj) {
        Log.i(TAG, "onLogout: " + obj);
    }
}
