/*
 * Runs background work on a cached thread pool, hands out new named handler threads, and routes UI
 * work to the main thread.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncFactoryImpl implements AsyncFactory {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public SyHandler newAsyncHandler(String name) {
        return SyHandler.newThread(name);
    }

    @Override
    public void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    @Override
    public void uiThread(Runnable runnable) {
        // On the main thread the runnable runs immediately and synchronously; elsewhere it is
        // queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            SyHandler.getUi().post(runnable);
        }
    }
}
