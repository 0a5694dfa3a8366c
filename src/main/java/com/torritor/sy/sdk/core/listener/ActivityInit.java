/*
 * Activity-stage init hook that receives the init config and reports completion through the
 * callback.
 */
package com.torritor.sy.sdk.core.listener;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.SyInitConfig;

/**
 * Activity 初始化
 */
public interface ActivityInit {
    void init(Activity activity, SyInitConfig config, InitCallback callback);
}
