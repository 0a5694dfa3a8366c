/*
 * Abstracts preference storage, manifest meta-data lookup, tablet detection, dp conversion and
 * access to the current activity.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * activity / sp / meta-data 工具
 */
public interface SyActivityUtilFactory {
    SharedPreferences sp(String name);

    SharedPreferences globalSP();

    void putSp(String key, boolean value);

    void putSp(String key, int value);

    void putSp(String key, String value);

    String getMetaData(String key);

    /**
     * Returns defaultValue when the one-argument lookup gives null.
     */
    String getMetaData(String key, String defaultValue);

    boolean isPad();

    float dp2px(float dp);

    Activity getCurrentValidActivity();
}
