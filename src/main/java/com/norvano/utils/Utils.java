/*
 * Reads the app's manifest meta-data by key; getAgent reads XY_CHANNEL through the same lookup.
 */
package com.norvano.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {
    /**
     * 渠道号（清单 meta-data XY_CHANNEL）
     */
    public static String getAgent(Context context) {
        return getMetaData(context, "XY_CHANNEL");
    }

    /**
     * 清单 meta-data，没有时返回 ""
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Any value type becomes text through String.valueOf, so a number 1001 returns "1001";
            // a missing bundle or key gives "".
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is printed and also ends in "", so callers see the same result as
            // for a missing key.
            e.printStackTrace();
        }
        return "";
    }
}
