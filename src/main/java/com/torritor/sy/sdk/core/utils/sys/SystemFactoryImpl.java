/*
 * Answers the network check at once, on the calling thread, from the application's
 * ConnectivityManager, and reports connected only when an active network exists and is connected.
 */
package com.torritor.sy.sdk.core.utils.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SystemFactoryImpl implements SystemFactory {
    private final UtilFactory utilFactory;

    public SystemFactoryImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void checkNetWork(NetworkCheck check) {
        ConnectivityManager manager = (ConnectivityManager) utilFactory.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as disconnected;
        // either way the callback is called exactly once.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        check.result(info != null && info.isConnected());
    }
}
