/*
 * Declares the contract for a promotion plugin: application setup, activity init and activation
 * with the SDK factory, lifecycle and data-report hooks from its parent interfaces, and an
 * optional takeover of OAID lookup.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;

/**
 * CPS 推广插件（实现类 com.torritor.sy.cps.CpsExpend 由推广包提供）
 */
public interface CpsFactory extends ActivityLifecycle, DataReport {
    void initApplication(Application application);

    void init(Activity activity);

    void active(Activity activity, SdkFactory sdkFactory);

    /**
     * @return true 由插件提供 OAID（通过 callback）
     */
    boolean oaidIntercept(RequestOAIDCallback callback);
}
