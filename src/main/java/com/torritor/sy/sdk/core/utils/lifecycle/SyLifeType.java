/*
 * Names the activity lifecycle points a module method can be bound to through SyLifecycle.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

/**
 * 生命周期类型, 名称与 ActivityLifecycle 的方法名一致
 */
public enum SyLifeType {
    initActivity,
    onCreate,
    onStart,
    onRestart,
    onResume,
    onPause,
    onStop,
    onDestroy
}
