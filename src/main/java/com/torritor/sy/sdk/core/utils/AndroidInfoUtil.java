/*
 * Detects whether the app runs on a cloud phone using two checks in order: first whether a marker
 * file exists, then a reflective read of the system property persist.sys.env.key. Either match
 * returns true, and any failure returns false.
 */
package com.torritor.sy.sdk.core.utils;

import android.util.Log;

import java.io.File;

public class AndroidInfoUtil {

    public static final String CLOUD_JSON_FILE_NAME = "base_params_config_sq" + ".json";
    public static final String TAG = "sy-android-info";
    public static final String CODE_INVALID = "invalid";

    public static boolean isCloudDevice() {
        try {
            //云手机标志文件
            if (isYsCloudDevice()) {
                return true;
            }
            //通过系统属性判断是否为云手机
            //返回字符串等于 "cloud" 才视为云手机
            Class<?> sysproc = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the first argument to invoke is ignored. The
            // value must equal "cloud" exactly, case included, and a missing or different property
            // falls through to false.
            Object result = sysproc.getDeclaredMethod("get", String.class).invoke(sysproc, "persist.sys.env.key");
            if (result != null) {
                if (result instanceof String && "cloud".equals(result)) {
                    Log.i(TAG, (String) result);
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 存在返回true
     */
    public static boolean isYsCloudDevice() {
        try {
            File file = new File("/data/local/.instance.conf");
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
