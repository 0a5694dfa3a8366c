/*
 * Singleton list of live activities, fed by KLApplication's lifecycle callbacks; exitApp finishes
 * each one and then ends the process.
 */
package com.norvano.manager;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，退出时全部关闭并结束进程
 */
public class KLAppManager {
    private static final String TAG = "KLAppManager";
    private static KLAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized KLAppManager getInstance() {
        if (instance == null) {
            instance = new KLAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp() {
        Log.i(TAG, "exitApp");
        // Loops over a copy so that removeActivity calls made while finishing cannot change the
        // list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        // Ends the process, so no code after exitApp returns will run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
