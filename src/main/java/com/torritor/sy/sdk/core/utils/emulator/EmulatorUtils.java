/*
 * Treats the device as an emulator when any of several Build fields carries a known emulator
 * marker.
 */
package com.torritor.sy.sdk.core.utils.emulator;

import android.content.Context;
import android.os.Build;

/**
 * 通过 Build 信息判断模拟器
 */
public class EmulatorUtils {
    public static boolean isEmulator(Context context) {
        // String.valueOf turns a null Build field into "null", so the string checks never throw;
        // all checks are case-sensitive.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
