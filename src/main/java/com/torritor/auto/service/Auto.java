/*
 * Builds JDK dynamic proxies for interfaces. One overload takes a handler; the other gives a
 * do-nothing implementation whose methods return their type's default, while equals, hashCode and
 * toString act by identity. methodInvoke unwraps reflection's wrapper so callers see the target's
 * own exception.
 */
package com.torritor.auto.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理工具
 */
public class Auto {

    /**
     * 空实现: 每个方法什么都不做, 返回 null / 0 / false; Object 的 equals/hashCode/toString 按代理自身处理
     */
    public static <T> T proxy(Class<T> iface) {
        return proxy(iface, (proxy, method, args) -> {
            // Routing Object methods here matters: returning null for equals or hashCode would
            // throw on unboxing.
            if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args, iface);
            return defaultValue(method.getReturnType());
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> iface, InvocationHandler handler) {
        // iface must be an interface, or newProxyInstance throws IllegalArgumentException.
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, handler);
    }

    /**
     * 反射调用, 抛出被调方法自身的异常
     */
    public static Object methodInvoke(Object target, Method method, Object[] args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) throw (Exception) cause;
            if (cause instanceof Error) throw (Error) cause;
            // A null cause, or a Throwable that is neither Exception nor Error, rethrows the
            // wrapper itself.
            throw e;
        }
    }

    public static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        // Only int reaches this line once the other primitives are tested, so an int method
        // returns 0.
        return 0;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args, Class<?> iface) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // toString is the only other Object method an interface proxy dispatches, giving
                // for example Auto.proxy(java.lang.Runnable).
                return "Auto.proxy(" + iface.getName() + ")";
        }
    }
}
