/*
 * Implements activity, SharedPreferences and manifest meta-data helpers on a context resolved per
 * call from the UtilFactory's Application, or from the global SDK Application when that is null.
 * sp opens private preference files, globalSP and the putSp overloads share one global file, and
 * getMetaData reads the application's manifest meta-data.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SyActivityFactory implements SyActivityUtilFactory {
    public static final String TAG = "sy-activity";
    /**
     * 全局 sp 文件名, putSp 写入此文件
     */
    public static final String GLOBAL_SP_NAME = "sy-sdk-global";

    private final UtilFactory utilFactory;

    public SyActivityFactory(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    private Context context() {
        Application application = utilFactory.application();
        // Resolved on every call, so an application set on the UtilFactory later is picked up
        // without rebuilding this object.
        return application != null ? application : SyGlobalUtils.instance().getApplication();
    }

    @Override
    public SharedPreferences sp(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences globalSP() {
        return sp(GLOBAL_SP_NAME);
    }

    @Override
    public void putSp(String key, boolean value) {
        // apply writes to memory at once and to disk asynchronously, so a following globalSP read
        // already sees the value.
        globalSP().edit().putBoolean(key, value).apply();
    }

    @Override
    public void putSp(String key, int value) {
        globalSP().edit().putInt(key, value).apply();
    }

    @Override
    public void putSp(String key, String value) {
        globalSP().edit().putString(key, value).apply();
    }

    /**
     * @return meta-data 的值, 不存在时为 null
     */
    @Override
    public String getMetaData(String key) {
        Context context = context();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Any meta-data type is converted with String.valueOf, so an integer 1 comes back as
            // "1"; a missing bundle or key yields null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getMetaData: " + key, e);
            return null;
        }
    }

    @Override
    public String getMetaData(String key, String defaultValue) {
        String value = getMetaData(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public boolean isPad() {
        // True for large and extra-large layouts, since those size classes rank at or above LARGE
        // within the mask.
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public float dp2px(float dp) {
        // Example: with density 2.0, 10 dp gives 20 px; no rounding is applied.
        return dp * context().getResources().getDisplayMetrics().density;
    }

    @Override
    public Activity getCurrentValidActivity() {
        return SyGlobalUtils.instance().getCurrentActivity();
    }
}
