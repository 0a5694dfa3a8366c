package com.torritor.sy.sdk.core.factory;

/**
 * 功能模块标记接口
 */
public interface ModelFactory {
}
