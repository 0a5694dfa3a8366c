/*
 * Collects device and app identifiers once, in the constructor. The fields have no getters, so
 * they reach the server only by serialization inside FygInitParams.
 */
package com.norvano.model.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息，初始化时上报
 */
public class DeviceInfo {
    private String deviceid;
    private String model;
    private String brand;
    private String osver;
    private String pkgname;
    private String appver;

    public DeviceInfo(Context context) {
        deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        model = Build.MODEL;
        brand = Build.BRAND;
        osver = Build.VERSION.RELEASE;
        pkgname = context.getPackageName();
        // getPackageInfo can throw for an unknown package; the catch then sets appver to "" rather
        // than leaving it null.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgname, 0);
            appver = info.versionName;
        } catch (Exception e) {
            appver = "";
        }
    }
}
