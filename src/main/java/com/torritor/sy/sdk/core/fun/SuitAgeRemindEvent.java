/*
 * Two callbacks for the age-suitability prompt: close it, or show it again.
 */
package com.torritor.sy.sdk.core.fun;

/**
 * 适龄提示
 */
public interface SuitAgeRemindEvent {
    void closeSuitAge();

    void showSuitAgeAgain();
}
