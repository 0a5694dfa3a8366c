/*
 * Process-wide image loader singleton; init creates a sy-img folder under the app's cache
 * directory.
 */
package com.torritor.android.util.picture.loader;

import android.app.Application;
import android.util.Log;

import java.io.File;

/**
 * 图片加载器; init 时准备磁盘缓存目录
 */
public class SyIMG {
    public static final String TAG = "sy-img";
    private static final SyIMG INSTANCE = new SyIMG();
    private File cacheDir;

    public static SyIMG get() {
        return INSTANCE;
    }

    public void init(Application application) {
        cacheDir = new File(application.getCacheDir(), "sy-img");
        // exists is checked first so that an existing folder, for which mkdirs returns false, does
        // not log a warning.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) Log.w(TAG, "init: cannot create " + cacheDir);
    }
}
