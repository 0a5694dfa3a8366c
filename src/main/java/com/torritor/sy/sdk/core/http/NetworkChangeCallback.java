/*
 * Connectivity callback that asks the SDK util to fetch the public IP whenever a network becomes
 * available, then logs the result.
 */
package com.torritor.sy.sdk.core.http;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;

/**
 * 网络变化时重新获取外网 ip
 */
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public static final String TAG = "sy-network";

    @Override
    public void onAvailable(Network network) {
        SyGlobalUtils.syUtil().outerNetIp(ip -> Log.d(TAG, "onAvailable ip: " + ip));
    }
}
