/*
 * Mirrors the game Activity's lifecycle and system callbacks one to one. Each method takes that
 * Activity first, so one implementation can serve any host Activity.
 */
package com.prinodor.baselibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏 Activity 生命周期转发
 */
public interface LWLifeCycleInterface {
    void onBackPressed(Activity activity);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * grantResults lines up index by index with permissions, as in Activity's own callback.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Values put in outState come back as savedInstanceState in onCreate after the Activity is
     * recreated.
     */
    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
