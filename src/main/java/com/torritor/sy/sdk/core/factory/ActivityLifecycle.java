/*
 * Mirrors the Android Activity callbacks, each taking the activity concerned so that one
 * implementation can serve several activities. A host forwards its own lifecycle, result,
 * back-press and permission events here.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * activity 生命周期
 */
public interface ActivityLifecycle {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity, Bundle saveInstance);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onBackPressed(Activity activity);

    /**
     * The permissions and grantResults arrays are parallel, as Android delivers them: entry i of
     * one matches entry i of the other.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
