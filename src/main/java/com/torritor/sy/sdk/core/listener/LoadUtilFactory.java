/*
 * Implemented by components that receive a UtilFactory through a setter call.
 */
package com.torritor.sy.sdk.core.listener;

import com.torritor.sy.sdk.core.factory.UtilFactory;

/**
 * 需要工具工厂的插件
 */
public interface LoadUtilFactory {
    void setUtilFactory(UtilFactory utilFactory);
}
