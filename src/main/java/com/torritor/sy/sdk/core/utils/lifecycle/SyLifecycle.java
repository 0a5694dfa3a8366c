/*
 * Annotation kept at runtime that binds a module method to one lifecycle point named by a
 * SyLifeType constant.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记在模块方法上, 在对应的 activity 生命周期时调用（参数为空或一个 Activity）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyLifecycle {
    SyLifeType value();
}
