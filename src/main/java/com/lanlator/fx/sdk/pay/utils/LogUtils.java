/*
 * Sends log calls under the single tag "TQ-FX-SDK" and drops them unless setDebugLogModel(true)
 * has been called. The flag is static and starts false, so one call changes logging for every
 * caller in the process. Two-argument forms join label and content with " >>>>>> ", so ("pay", 5)
 * logs "pay >>>>>> 5".
 */
package com.lanlator.fx.sdk.pay.utils;

import android.util.Log;

public class LogUtils {
    private static final String LOG_TAG = "TQ-FX-SDK";

    //是否是调试版本
    private static boolean DEBUG_VERSION = false; //默认正式版

    private LogUtils() {
    }

    /**
     * 设置版本模式
     *
     * @param debugMode 是否是debug模式
     */
    public static void setDebugLogModel(boolean debugMode) {
        DEBUG_VERSION = debugMode;
    }


    /**
     * String.valueOf turns null content into "null" instead of throwing.
     */
    public static void i(Object content) {
        if (DEBUG_VERSION)
            Log.i(LOG_TAG, String.valueOf(content));
    }

    public static void i(String s, Object content) {
        if (DEBUG_VERSION)
            Log.i(LOG_TAG, s + " >>>>>> " + content);
    }

    public static void d(Object content) {
        if (DEBUG_VERSION)
            Log.d(LOG_TAG, String.valueOf(content));
    }

    public static void d(String s, Object content) {
        if (DEBUG_VERSION)
            Log.d(LOG_TAG, s + " >>>>>> " + content);
    }

    public static void w(Object content) {
        if (DEBUG_VERSION)
            Log.w(LOG_TAG, String.valueOf(content));
    }

    public static void w(String s, Object content) {
        if (DEBUG_VERSION)
            Log.w(LOG_TAG, s + " >>>>>> " + content);
    }

    public static void e(Object content) {
        if (DEBUG_VERSION)
            Log.e(LOG_TAG, String.valueOf(content));
    }

    public static void e(String s, Object content) {
        if (DEBUG_VERSION)
            Log.e(LOG_TAG, s + " >>>>>> " + content);
    }
}
