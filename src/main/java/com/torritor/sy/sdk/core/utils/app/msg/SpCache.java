/*
 * Marks a method whose result is cached in the global preferences under a key, with FIRST_CACHE or
 * FIRST_INVOKE choosing whether the cache or a fresh call is consulted first.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * BaseMessageFactory 代理按此注解把方法结果缓存到全局 sp
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpCache {
    /**
     * sp 键
     */
    String value();

    /**
     * FIRST_CACHE applies when the annotation leaves type unset.
     */
    CacheType type() default CacheType.FIRST_CACHE;

    /**
     * 视为空的值
     */
    String emptyDefault() default "";

    enum CacheType {
        /**
         * 有缓存时直接返回缓存
         */
        FIRST_CACHE,
        /**
         * 先调用, 结果为空时用缓存
         */
        FIRST_INVOKE
    }
}
