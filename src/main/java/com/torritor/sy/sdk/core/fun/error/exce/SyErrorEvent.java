/*
 * Single hook that hands the Application object to an error-collection module.
 */
package com.torritor.sy.sdk.core.fun.error.exce;

import android.app.Application;

/**
 * 异常收集
 */
public interface SyErrorEvent {
    void syErrorInitApplication(Application application);
}
