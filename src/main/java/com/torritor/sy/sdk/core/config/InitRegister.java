package com.torritor.sy.sdk.core.config;

import android.util.Log;

import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 初始化事件登记: 每个异步初始化任务登记一次并在结束时 finish();
 * 全部任务结束后（在主线程）执行 invokeCallback 设置的回调, 只执行一次
 */
public class InitRegister {
    public static final String TAG = "sy-init-register";

    private final Set<String> pending = new LinkedHashSet<>();
    private Runnable callback;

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
     * 设置全部任务结束后的回调; 没有未完成的任务时立即执行
     */
    public void invokeCallback(Runnable callback) {
        synchronized (this) {
            this.callback = callback;
        }
        check();
    }

    private void check() {
        Runnable run;
        synchronized (this) {
            if (callback == null || !pending.isEmpty()) return;
            run = callback;
            callback = null;
        }
        SyHandler.getUi().post(run);
    }

    /**
     * 初始化任务结束
     */
    public interface RegisterEventFinish {
        void finish();
    }
}
