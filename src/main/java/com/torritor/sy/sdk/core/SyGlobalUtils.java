/*
 * Holds process-wide SDK state in one static instance. That state covers utilities registered by
 * type, the InitRegister, objects with annotated lifecycle methods, the Application, and weak
 * references to the init activity and the current activity. SyUtil callers go through
 * GlobalSyUtil, which looks up the UtilFactory on each call, so the same object serves before and
 * after registration. Once a factory's InvocationHandler is passed to register, event() routes
 * SyGlobalEvent calls through it. Activity tracking starts when setApplication installs its
 * lifecycle callbacks.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.OuterNetIpCallback;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.http.api.SyApi;
import com.torritor.sy.sdk.core.listener.SyUtil;
import com.torritor.sy.sdk.core.utils.activity.OnSyActivityResultListener;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.utils.sys.SystemFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的全局注册表: 工具、初始化登记、生命周期对象、当前 activity 与事件代理
 */
public class SyGlobalUtils {
    public static final String TAG = "sy-global";
    private static final SyGlobalUtils INSTANCE = new SyGlobalUtils();
    /**
     * event starts as this proxy and is replaced by register.
     */
    private static final SyGlobalEvent EMPTY_EVENT = Auto.proxy(SyGlobalEvent.class);

    /**
     * ConcurrentHashMap rejects null values, which is why registerUtil ignores a null util. Each
     * type holds one util, and a second registration for the same type replaces the first.
     */
    private final Map<Class<?>, Object> utils = new ConcurrentHashMap<>();
    /**
     * Identity-based, so each object is held once even if it overrides equals. Guarded by its own
     * monitor, and read through getLifecycleObjects as a copy, so the reflection calls run outside
     * the lock.
     */
    private final Set<Object> lifecycleObjects = Collections.newSetFromMap(new IdentityHashMap<>());
    private final SyUtil syUtil = new GlobalSyUtil();
    /**
     * volatile, so a swap made by register is seen at once by other threads calling event().
     */
    private volatile SyGlobalEvent event = EMPTY_EVENT;
    private volatile InitRegister initRegister;
    private volatile Application application;
    /**
     * Weak references keep tracking from holding a finished activity alive. Both fields are
     * replaced whole rather than changed in place.
     */
    private WeakReference<Activity> initMainActivity = new WeakReference<>(null);
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static SyGlobalUtils instance() {
        return INSTANCE;
    }

    public static SyUtil syUtil() {
        return INSTANCE.syUtil;
    }

    public static ConfigFactory config() {
        return INSTANCE.syUtil.config();
    }

    /**
     * 全部模块事件; 工厂注册前调用时什么都不做
     */
    public static SyGlobalEvent event() {
        return INSTANCE.event;
    }

    /**
     * 登记一个初始化任务, 结束时调用返回值的 finish()
     */
    public static InitRegister.RegisterEventFinish initEventRegister(String name) {
        InitRegister register = INSTANCE.initRegister;
        if (register == null) {
            // Before setInitRegister has run, the task is not tracked and the returned finish()
            // does nothing, so it cannot hold back callbacks.
            Log.w(TAG, "initEventRegister before factory: " + name);
            return () -> {
            };
        }
        return register.register(name);
    }

    /**
     * 注册 sdk 工厂: 事件经工厂的 InvocationHandler 分发
     */
    public void register(InvocationHandler factory) {
        // Each call builds a new proxy, and the handler registered last is the one used.
        event = Auto.proxy(SyGlobalEvent.class, factory);
    }

    public <T> void registerUtil(Class<T> type, T util) {
        if (util != null) utils.put(type, util);
    }

    public <T> T getUtil(Class<T> type) {
        // Returns null for a type that was never registered.
        return type.cast(utils.get(type));
    }

    public UtilFactory getUtilFactory() {
        return getUtil(UtilFactory.class);
    }

    public void setInitRegister(InitRegister initRegister) {
        this.initRegister = initRegister;
    }

    /**
     * 带 {@code @SyLifecycle} 方法的对象
     */
    public void registerLifecycle(Object object) {
        synchronized (lifecycleObjects) {
            lifecycleObjects.add(object);
        }
    }

    public List<Object> getLifecycleObjects() {
        synchronized (lifecycleObjects) {
            return new ArrayList<>(lifecycleObjects);
        }
    }

    public void setApplication(Application application) {
        // Passing the same Application again is ignored, so its callbacks are installed once. A
        // different Application gets a second set, and the first set stays registered.
        if (this.application == application) return;
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed mark an activity as current, so the activity resumed
                // most recently wins.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one held; destroying any other
                // activity leaves the current one alone.
                if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 游戏初始化 sdk 时的主 activity
     */
    public void setActivity(Activity activity) {
        initMainActivity = new WeakReference<>(activity);
        // Does not override an activity the callbacks are already tracking.
        if (currentActivity.get() == null) currentActivity = new WeakReference<>(activity);
    }

    public Activity getInitMainActivity() {
        return initMainActivity.get();
    }

    /**
     * 当前未结束的 activity, 没有时为初始化时的主 activity
     */
    public Activity getCurrentActivity() {
        Activity activity = currentActivity.get();
        if (activity != null && !activity.isFinishing()) return activity;
        // Falls back when the tracked activity is gone or finishing. The fallback itself can still
        // be null or finishing.
        return initMainActivity.get();
    }

    /**
     * 委托给已注册的工具工厂; 工厂注册前, 需要工厂的方法返回 null
     */
    private class GlobalSyUtil implements SyUtil {
        private UtilFactory factory() {
            return getUtilFactory();
        }

        @Override
        public Application application() {
            UtilFactory f = factory();
            Application app = f == null ? null : f.application();
            // The factory's Application is preferred. The one from setApplication covers the time
            // before registration, or a factory that returns null.
            return app != null ? app : application;
        }

        @Override
        public WebRequestFactory http() {
            UtilFactory f = factory();
            return f == null ? null : f.http();
        }

        @Override
        public PermissionFactory perm() {
            UtilFactory f = factory();
            return f == null ? null : f.perm();
        }

        @Override
        public SyActivityFactory activity() {
            UtilFactory f = factory();
            return f == null ? null : f.activity();
        }

        @Override
        public BaseMessageFactory base() {
            UtilFactory f = factory();
            return f == null ? null : f.base();
        }

        @Override
        public GsonFactory gson() {
            UtilFactory f = factory();
            return f == null ? null : f.gson();
        }

        @Override
        public SystemFactory system() {
            UtilFactory f = factory();
            return f == null ? null : f.system();
        }

        @Override
        public ConfigFactory config() {
            UtilFactory f = factory();
            return f == null ? null : f.config();
        }

        @Override
        public AsyncFactory async() {
            UtilFactory f = factory();
            return f == null ? null : f.async();
        }

        @Override
        public MetaDataNameFactory metaDataName() {
            UtilFactory f = factory();
            return f == null ? null : f.metaDataName();
        }

        @Override
        public void startActivityForResult(Activity activity, Class<?> clazz, OnSyActivityResultListener listener) {
            // Unlike the getters above, this method and the ones that call base(), activity(),
            // http() or gson() need a registered UtilFactory, since they dereference it without a
            // check.
            factory().startActivityForResult(activity, clazz, listener);
        }

        @Override
        public String appKey() {
            return base().appKey();
        }

        @Override
        public String deviceId() {
            return base().deviceId();
        }

        /**
         * 关闭全部 activity 并结束进程
         */
        @Override
        public void exitApp(Context context) {
            // The context argument is not used. finishAffinity closes the current activity and the
            // activities below it in its task that share its affinity, and then the process is
            // killed.
            Activity activity = getCurrentActivity();
            if (activity != null) activity.finishAffinity();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Override
        public Map<String, String> getExtraDataMap() {
            return base().getExtraDataMap();
        }

        @Override
        public String getMetaData(String key) {
            return activity().getMetaData(key);
        }

        @Override
        public String getMetaData(String key, String defaultValue) {
            return activity().getMetaData(key, defaultValue);
        }

        @Override
        public boolean isLandscape(Activity activity) {
            // Only ORIENTATION_LANDSCAPE counts; portrait and undefined both give false.
            return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        @Override
        public SyHandler mainUiHandler() {
            return SyHandler.getUi();
        }

        /**
         * 不依赖工厂, 工厂构造期间也可调用
         */
        @Override
        public SyHandler newAsyncHandler(String name) {
            return SyHandler.newThread(name);
        }

        @Override
        public void outerNetIp(OuterNetIpCallback callback) {
            http().outerNetIp(callback);
        }

        @Override
        public String toJson(Object o) {
            return gson().toJson(o);
        }

        @Override
        public void uiThread(Runnable runnable) {
            // On the main thread the runnable runs before this method returns. From any other
            // thread it is posted through the UI handler instead.
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
            else SyHandler.getUi().post(runnable);
        }

        @Override
        public SyApi sy() {
            return http().sy();
        }
    }
}
