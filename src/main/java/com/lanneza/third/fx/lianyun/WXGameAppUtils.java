/*
 * Lets code on any thread queue work onto Android's main thread through one shared Handler.
 */
package com.lanneza.third.fx.lianyun;

import android.os.Handler;
import android.os.Looper;

public class WXGameAppUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 投递到主线程执行，调用方返回后才运行
     */
    public static void runInUiThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
