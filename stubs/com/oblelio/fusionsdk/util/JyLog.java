// Stand-in for the fusion host's log utility (host program that can't be had).
package com.oblelio.fusionsdk.util;

import android.util.Log;

public class JyLog {
    private static final String TAG = "JyLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
