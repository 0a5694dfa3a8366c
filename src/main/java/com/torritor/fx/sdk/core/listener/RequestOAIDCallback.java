/*
 * Receives the requested OAID as a single string value.
 */
package com.torritor.fx.sdk.core.listener;

public interface RequestOAIDCallback {
    void invoke(String oaid);
}
