/*
 * Submits a download to a shared cached thread pool as soon as it is constructed. It exposes only
 * whether that task has finished.
 */
package com.torritor.sy.sdk.core.http.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 下载任务, 创建即在后台开始
 */
public class DownloadTool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Future<?> future;

    public DownloadTool(DownloadRunnable runnable) {
        this.future = EXECUTOR.submit(runnable);
    }

    public boolean isDone() {
        return future.isDone();
    }
}
