/*
 * Serves as the InvocationHandler behind the SDK's dynamic proxies and routes each call by the
 * interface that declares the method. Calls on SdkFactory or its superinterfaces run the factory,
 * then the matching modules from SyAutoInstance, then the registered plugins; calls on any other
 * interface fan out to event implementations and modules. get builds fan-out proxies per
 * interface, cached in getProxies. After ActivityInit and ActivityLifecycle calls, runLifecycle
 * finds annotated methods by reflection and uses onceFired to remember, per activity, which
 * one-shot stages have run. registerLifecycle feeds a FragmentActivity's lifecycle events back
 * into invoke.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * sdk 调用分发:
 * <ol>
 * <li>SdkFactory 的方法: 先调用工厂自己的实现（守卫, 其异常直接抛给调用方）, 再调用实现该方法所在接口的各模块,
 * 最后调用为该接口注册的插件（跳过 null）; 有返回值时以最后一个模块的结果为准;</li>
 * <li>其它接口（事件）的方法: 调用注册的事件实现与实现该接口的模块;</li>
 * <li>ActivityInit.init 之后执行各对象的 {@code @SyLifecycle(initActivity)} 方法, ActivityLifecycle 的方法之后执行同名类型的
 * {@code @SyLifecycle} 方法; initActivity 与 onDestroy 对每个 activity 只执行一次.</li>
 * </ol>
 */
public class SDKInvocationHandler implements InvocationHandler {
    public static final String TAG = "sy-invocation";

    private final SdkFactory factory;
    private final UtilFactory util;
    private final SyAutoInstance autoInstance;
    private final Map<Class<?>, List<Object>> plugins;
    private final Map<Class<?>, List<Object>> events;
    /**
     * Weak keys let an entry vanish once its activity is collected. Every access holds this map's
     * own lock.
     */
    private final Map<Activity, Set<SyLifeType>> onceFired = new WeakHashMap<>();
    /**
     * Cache for get, one proxy per interface, guarded by get being synchronized.
     */
    private final Map<Class<?>, Object> getProxies = new HashMap<>();

    private SDKInvocationHandler(Builder builder) {
        this.factory = builder.factory;
        this.util = builder.util;
        this.autoInstance = builder.autoInstance;
        this.plugins = builder.plugins;
        this.events = builder.events;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> type = method.getDeclaringClass();
        // equals, hashCode and toString on the proxy are answered by the factory.
        if (type == Object.class) {
            return Auto.methodInvoke(factory, method, args);
        }
        // An interface counts as an SDK interface only when SdkFactory is that interface or
        // extends it; any other interface is treated as an event.
        if (!type.isAssignableFrom(SdkFactory.class)) {
            return dispatchEvent(method, args);
        }
        Object result = Auto.methodInvoke(factory, method, args);
        // For a method declared on SdkFactory itself only the factory runs. Modules and plugins
        // are consulted only for methods of its superinterfaces.
        if (type != SdkFactory.class) {
            for (Object module : autoInstance.mapGet(type)) {
                if (module == factory) continue;
                Object r = Auto.methodInvoke(module, method, args);
                // The last module's value replaces the factory's even when it is null. For
                // example, if the factory returns "a" and the modules return "b" then null, the
                // result is null. Plugin return values are ignored.
                if (method.getReturnType() != void.class) result = r;
            }
            for (Object plugin : registered(plugins, type)) {
                if (plugin != factory) Auto.methodInvoke(plugin, method, args);
            }
        }
        if (type == ActivityInit.class) {
            // args[0] is taken to be the activity. These hooks run only after the factory, modules
            // and plugins have handled the call.
            runLifecycle(SyLifeType.initActivity, (Activity) args[0]);
        } else if (type == ActivityLifecycle.class) {
            // The interface method name picks the SyLifeType constant of the same name. A name
            // with no such constant runs no annotated methods.
            SyLifeType lifeType = lifeType(method.getName());
            if (lifeType != null) runLifecycle(lifeType, (Activity) args[0]);
        }
        return result;
    }

    /**
     * 接口 type 的各实现（模块、插件、事件实现）组成的代理; 没有实现时调用无效果
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object proxy = getProxies.get(type);
        if (proxy == null) {
            proxy = Auto.proxy(type, (p, method, args) -> {
                if (method.getDeclaringClass() == Object.class) return Auto.methodInvoke(this, method, args);
                // Starts from the return type's default value, and each later non-null result
                // replaces it, so the last target to return non-null decides.
                Object result = Auto.defaultValue(method.getReturnType());
                // Targets are rebuilt on every call rather than cached with the proxy. The order
                // is modules, then plugins, then events, and a duplicate keeps its first place.
                List<Object> targets = new ArrayList<>(autoInstance.mapGet(type));
                targets.addAll(registered(plugins, type));
                targets.addAll(registered(events, type));
                for (Object target : distinct(targets)) {
                    Object r = Auto.methodInvoke(target, method, args);
                    if (method.getReturnType() != void.class && r != null) result = r;
                }
                return result;
            });
            getProxies.put(type, proxy);
        }
        return (T) proxy;
    }

    /**
     * 把 activity 的生命周期转给 ActivityLifecycle 的各实现
     */
    public void registerLifecycle(FragmentActivity activity) {
        // Failures, including a missing method, are logged and do not reach the lifecycle owner.
        activity.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
            String name = lifecycleMethod(event);
            if (name == null) return;
            try {
                Method method = name.equals("onCreate")
                        ? ActivityLifecycle.class.getMethod(name, Activity.class, android.os.Bundle.class)
                        : ActivityLifecycle.class.getMethod(name, Activity.class);
                // onCreate receives a null Bundle because the lifecycle event carries none.
                Object[] args = name.equals("onCreate") ? new Object[]{activity, null} : new Object[]{activity};
                invoke(null, method, args);
            } catch (Throwable e) {
                Log.e(TAG, "registerLifecycle: " + name, e);
            }
        });
    }

    private static String lifecycleMethod(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                return "onCreate";
            case ON_START:
                return "onStart";
            case ON_RESUME:
                return "onResume";
            case ON_PAUSE:
                return "onPause";
            case ON_STOP:
                return "onStop";
            case ON_DESTROY:
                return "onDestroy";
            default:
                // ON_ANY maps to null, so that event is ignored.
                return null;
        }
    }

    private Object dispatchEvent(Method method, Object[] args) throws Exception {
        Class<?> type = method.getDeclaringClass();
        List<Object> targets = new ArrayList<>();
        // Every event implementation is a candidate whatever key it was registered under; the type
        // checks below decide which ones are called.
        for (List<Object> list : events.values()) targets.addAll(list);
        targets.addAll(autoInstance.mapGet(Object.class));
        Object result = null;
        for (Object target : distinct(targets)) {
            Method m = null;
            if (type.isInstance(target)) {
                m = method;
            } else if (type == SyGlobalEvent.class) {
                try {
                    m = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (m == null) continue;
            Object r = Auto.methodInvoke(target, m, args);
            // Unlike invoke and get, this keeps the first non-null result, though later targets
            // still run.
            if (result == null) result = r;
        }
        return result != null ? result : Auto.defaultValue(method.getReturnType());
    }

    private void runLifecycle(SyLifeType type, Activity activity) {
        if (type == SyLifeType.initActivity || type == SyLifeType.onDestroy) {
            synchronized (onceFired) {
                Set<SyLifeType> fired = onceFired.get(activity);
                // A destroy for an activity never seen by initActivity is dropped. Trace: init A
                // leaves fired as {initActivity}; destroy A adds onDestroy and runs; a second
                // destroy A fails to add and is skipped.
                if (type == SyLifeType.onDestroy && fired == null) return;
                if (fired == null) onceFired.put(activity, fired = Collections.newSetFromMap(new HashMap<>()));
                if (!fired.add(type)) return;
            }
        }
        // Lifecycle objects come first, then every module, deduplicated by identity, so an object
        // in both lists runs once.
        List<Object> targets = new ArrayList<>(SyGlobalUtils.instance().getLifecycleObjects());
        targets.addAll(autoInstance.mapGet(Object.class));
        for (Object target : distinct(targets)) {
            // getMethods sees public methods only, inherited ones included. A method with no
            // parameters is called without the activity; any other is passed the activity as its
            // single argument.
            for (Method method : target.getClass().getMethods()) {
                SyLifecycle annotation = method.getAnnotation(SyLifecycle.class);
                if (annotation == null || annotation.value() != type || Modifier.isStatic(method.getModifiers())) continue;
                try {
                    if (method.getParameterTypes().length == 0) method.invoke(target);
                    else method.invoke(target, activity);
                } catch (Exception e) {
                    // A failing annotated method is logged, and the loop goes on to the rest.
                    Log.e(TAG, "lifecycle " + type + " " + target.getClass().getSimpleName() + "." + method.getName(), e);
                }
            }
        }
    }

    private static SyLifeType lifeType(String name) {
        for (SyLifeType type : SyLifeType.values()) {
            if (type.name().equals(name)) return type;
        }
        return null;
    }

    private static List<Object> registered(Map<Class<?>, List<Object>> map, Class<?> type) {
        List<Object> list = map.get(type);
        List<Object> result = new ArrayList<>();
        if (list != null) {
            // Null plugins registered through the builder are dropped here. An unregistered type
            // yields an empty list.
            for (Object o : list) if (o != null) result.add(o);
        }
        return result;
    }

    private static List<Object> distinct(List<Object> list) {
        // Compares by identity rather than equals, so two distinct objects that compare equal both
        // run. Nulls are dropped and first positions kept: [a, b, a, null] gives [a, b].
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        List<Object> result = new ArrayList<>();
        for (Object o : list) if (o != null && seen.add(o)) result.add(o);
        return result;
    }

    public static class Builder {
        private final SdkFactory factory;
        private final UtilFactory util;
        private final SyAutoInstance autoInstance;
        private final Map<Class<?>, List<Object>> plugins = new HashMap<>();
        private final Map<Class<?>, List<Object>> events = new HashMap<>();

        public Builder(SdkFactory factory, UtilFactory util, SyAutoInstance autoInstance) {
            this.factory = factory;
            this.util = util;
            this.autoInstance = autoInstance;
        }

        /**
         * 为接口注册插件, 可为 null（分发时跳过）
         */
        public <T> Builder register(Class<T> type, T plugin) {
            plugins.computeIfAbsent(type, k -> new ArrayList<>()).add(plugin);
            return this;
        }

        public <T> Builder registerEvent(Class<T> type, T impl) {
            events.computeIfAbsent(type, k -> new ArrayList<>()).add(impl);
            return this;
        }

        /**
         * The built handler keeps these same maps, not copies.
         */
        public SDKInvocationHandler build() {
            return new SDKInvocationHandler(this);
        }
    }
}
