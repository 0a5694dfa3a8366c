/*
 * Writes info and error lines to the Android log under the single tag KLSDK.
 */
package com.norvano.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "KLSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
