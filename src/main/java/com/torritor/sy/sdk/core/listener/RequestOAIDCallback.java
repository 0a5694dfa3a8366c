/*
 * Delivers the obtained OAID string to the requester through one method.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * OAID 获取回调
 */
public interface RequestOAIDCallback {
    void invoke(String oaid);
}
