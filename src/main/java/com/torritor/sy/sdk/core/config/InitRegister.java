/*
 * Counts outstanding init tasks by name and releases queued callbacks to the main thread once none
 * remain. register and the returned handle's finish add and remove names, while invokeCallback
 * queues work. Both finish and invokeCallback end in check, which drains the queue only when
 * nothing is pending.
 */
package com.torritor.sy.sdk.core.config;

import android.util.Log;

import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 初始化事件登记: 每个异步初始化任务登记一次并在结束时 finish();
 * 全部任务结束后（在主线程）执行 invokeCallback 设置的各回调, 每个只执行一次
 */
public class InitRegister {
    public static final String TAG = "sy-init-register";

    /**
     * Keyed by name, so registering the same name twice makes one entry, and the first finish()
     * from either handle clears it.
     */
    private final Set<String> pending = new LinkedHashSet<>();
    private final List<Runnable> callbacks = new ArrayList<>();

    /**
     * 登记一个初始化任务
     */
    public synchronized RegisterEventFinish register(String name) {
        pending.add(name);
        Log.d(TAG, "register: " + name);
        return new RegisterEventFinish() {
            private boolean finished;

            @Override
            public void finish() {
                synchronized (InitRegister.this) {
                    // Repeated finish calls on the same handle have no further effect.
                    if (finished) return;
                    finished = true;
                    pending.remove(name);
                    Log.d(TAG, "finish: " + name + ", 剩余: " + pending);
                }
                check();
            }
        };
    }

    /**
     * 添加全部任务结束后的回调; 没有未完成的任务时立即执行
     */
    public void invokeCallback(Runnable callback) {
        synchronized (this) {
            callbacks.add(callback);
        }
        check();
    }

    private void check() {
        List<Runnable> run;
        synchronized (this) {
            if (callbacks.isEmpty() || !pending.isEmpty()) return;
            run = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        // Callbacks are posted outside the lock rather than run directly, even when check is
        // already on the main thread.
        for (Runnable runnable : run) SyHandler.getUi().post(runnable);
    }

    /**
     * 初始化任务结束
     */
    public interface RegisterEventFinish {
        void finish();
    }
}
