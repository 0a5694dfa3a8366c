package com.torritor.sy.sdk.core.listener;

/**
 * 工具模块: 工厂构造完成、全部工具注册后调用 constructorInit
 */
public interface UtilModule {
    void constructorInit();
}
