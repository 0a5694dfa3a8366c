/*
 * Init hook that receives the Application rather than an Activity.
 */
package com.torritor.sy.sdk.core.listener;

import android.app.Application;

/**
 * Application 初始化
 */
public interface ApplicationInit {
    void init(Application application);
}
