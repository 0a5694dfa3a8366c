/*
 * Marks a method with a minimum call interval, 500 ms by default, readable at runtime through
 * reflection.
 */
package com.torritor.sy.sdk.core.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 限制方法的调用时间
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DebounceRequest {
    long durationMs() default 500L;
}
