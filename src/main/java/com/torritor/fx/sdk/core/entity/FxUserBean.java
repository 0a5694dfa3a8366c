/*
 * One eagerly built shared instance holds a volatile init flag, so a write on one thread is
 * visible to other threads.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 平台的初始化状态，平台初始化成功后置位
 */
public class FxUserBean {
    private static final FxUserBean INSTANCE = new FxUserBean();
    private volatile boolean isInit;

    public static FxUserBean getInstance() {
        return INSTANCE;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
