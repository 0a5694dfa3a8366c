package com.norvano;

import android.app.Application;
import android.util.Log;

/**
 * 渠道SDK的Application，游戏的Application继承它
 */
public class KLApplication extends Application {
    private static final String TAG = "KLApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
    }
}
