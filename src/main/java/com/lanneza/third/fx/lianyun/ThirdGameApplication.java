/*
 * Application subclass that keeps its parent's behaviour at four lifecycle hooks, calling super
 * first in each and then logging under one fixed tag.
 */
package com.lanneza.third.fx.lianyun;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.norvano.KLApplication;

public class ThirdGameApplication extends KLApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.w("fx-third-联运", "Application attachBaseContext: ");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("fx-third-联运", "onCreate: ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("fx-third-联运", "onConfigurationChanged: ");
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so this log line may never appear.
        super.onTerminate();
        Log.w("fx-third-联运", "onTerminate: ");
    }
}
