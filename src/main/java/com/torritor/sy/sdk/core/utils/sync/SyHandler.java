/*
 * Wraps an Android Handler bound to one looper: a lazily created main-thread instance, a lazily
 * created shared background thread, or a new HandlerThread for each newThread call. The two shared
 * instances are created once each under the class lock and kept in volatile fields.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Handler 封装: 主线程、公共后台线程或独立命名线程
 */
public class SyHandler {
    public static final String TAG = "sy-handler";
    private static volatile SyHandler ui;
    private static volatile SyHandler common;

    private final Handler handler;

    public SyHandler(Looper looper) {
        this.handler = new Handler(looper);
    }

    /**
     * 公共后台线程
     */
    public static SyHandler get() {
        // Double-checked locking: volatile makes the fully built handler visible to other threads,
        // and the inner check stops two threads from starting two shared threads.
        if (common == null) {
            synchronized (SyHandler.class) {
                if (common == null) common = newThread("sy-common");
            }
        }
        return common;
    }

    /**
     * 主线程
     */
    public static SyHandler getUi() {
        if (ui == null) {
            synchronized (SyHandler.class) {
                if (ui == null) ui = new SyHandler(Looper.getMainLooper());
            }
        }
        return ui;
    }

    /**
     * 新建一个命名的后台线程
     */
    public static SyHandler newThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started before getLooper, which waits until the looper is ready; each
        // call starts its own thread.
        thread.start();
        return new SyHandler(thread.getLooper());
    }

    public static String makeStackTraceMessage(StackTraceElement[] stackTrace) {
        StringBuilder builder = new StringBuilder();
        // Each frame becomes one line "\tat <frame>" ending in a newline, matching the layout of a
        // printed stack trace.
        for (StackTraceElement element : stackTrace) {
            builder.append("\tat ").append(element).append('\n');
        }
        return builder.toString();
    }

    public boolean post(Runnable runnable) {
        // Returns false when the message cannot be queued, usually because the looper is exiting.
        return handler.post(runnable);
    }

    /**
     * 带名称的任务, 名称用于日志
     */
    public boolean post(String name, Runnable runnable) {
        // The name is logged when the task runs, not when it is posted; since a wrapper is posted,
        // removeCallbacks with the original runnable does not remove it.
        return handler.post(() -> {
            Log.d(TAG, "run: " + name);
            runnable.run();
        });
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public Looper getLooper() {
        return handler.getLooper();
    }
}
