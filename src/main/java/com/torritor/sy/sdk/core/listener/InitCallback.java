/*
 * Signals that an initialization step has finished; it carries no result or error.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 初始化完成回调
 */
public interface InitCallback {
    void initFinish();
}
