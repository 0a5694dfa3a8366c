/*
 * Contract for named handler threads, background tasks and main-thread execution.
 */
package com.torritor.sy.sdk.core.utils.sync;

/**
 * 异步工具
 */
public interface AsyncFactory {
    SyHandler newAsyncHandler(String name);

    void submit(Runnable runnable);

    void uiThread(Runnable runnable);
}
