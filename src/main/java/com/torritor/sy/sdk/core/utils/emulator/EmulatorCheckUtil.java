/*
 * Checks two system properties for emulator values and reports the result both as the return value
 * and, synchronously, through an optional callback.
 */
package com.torritor.sy.sdk.core.utils.emulator;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过系统属性判断模拟器
 */
public class EmulatorCheckUtil {
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public interface CheckCallback {
        void result(boolean isEmulator);
    }

    /**
     * @return ro.kernel.qemu 为 1 或 ro.hardware 为 goldfish/ranchu/vbox 时为 true
     */
    public boolean readSysProperty(Context context, CheckCallback callback) {
        String qemu = property("ro.kernel.qemu");
        String hardware = property("ro.hardware");
        // A missing property reads as "", which matches none of the checks, so a device whose
        // properties cannot be read counts as real; the substring checks are case-sensitive.
        boolean result = "1".equals(qemu)
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox");
        if (callback != null) callback.result(result);
        return result;
    }

    private static String property(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // SystemProperties is a hidden class reached by reflection; the "" default and
            // String.valueOf keep the result non-null, and any failure also yields "".
            return String.valueOf(get.invoke(null, key, ""));
        } catch (Exception e) {
            return "";
        }
    }
}
