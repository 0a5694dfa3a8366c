/*
 * Declares a network check that hands its answer, connected or not, to a NetworkCheck callback.
 */
package com.torritor.sy.sdk.core.utils.sys;

/**
 * 系统工具
 */
public interface SystemFactory {
    void checkNetWork(NetworkCheck check);

    interface NetworkCheck {
        void result(boolean connected);
    }
}
