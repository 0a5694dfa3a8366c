package com.torritor.sy.sdk.core.plugin.custom.oaid;

import android.text.TextUtils;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * 自定义OAID采集插件模块
 * <p>
 * 通过反射调用固定类 CustomOaidPluginSingle 的 getInstance() 获取自定义OAID采集实现。
 * <p>
 * 使用方法：
 * <p>
 * 1. 提供实现CustomOaidPlugin接口的 CustomOaidPluginSingle 类及其静态 getInstance() 方法
 * <p>
 * 2. 插件时效性判断：
 * <pre>
 *     // 检测插件状态
 *     if (CustomOaid.isLive()) {
 *         // 插件可用，继续OAID采集流程
 *     }
 *
 *     // 获取插件实例（加载成功后会缓存）
 *     CustomOaidPlugin plugin = CustomOaid.singleInstance();
 * </pre>
 * <p>
 * 3. 通过safeOaidIntercept()调用插件的oaidIntercept()方法
 * <p>
 * 线程安全：
 * - 使用AtomicBoolean和synchronized确保线程安全
 */
public class CustomOaid {

    public static final String TAG = "sy-custom-oaid";

    /**
     * 空实现，作为插件未找到时的默认返回值
     */
    public static final CustomOaidPlugin EMPTY_FACTORY =
            Auto.proxy(CustomOaidPlugin.class);

    /**
     * Both stay null after a failed load, so later singleInstance calls repeat the reflective
     * lookup instead of caching the empty result.
     */
    private static volatile CustomOaidPlugin instance;
    private static volatile CustomOaidPlugin proxyInstance;
    /**
     * Cleared after the first load attempt, whether it succeeds or fails, so only the first
     * outcome is logged.
     */
    private static volatile boolean showLog = true;

    /**
     * 初始化状态标志，尝试加载插件后设为true
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 构建类名和方法名
     */
    private static final String CLASS_NAME = "com.torritor.sy.sdk.plugin.custom.oaid.CustomOaidPluginSingle";
    public static final String INSTANCE_METHOD = "getInstance";

    /**
     * OAID校验Pattern（静态编译，提升性能）
     */
    private static final Pattern OAID_PATTERN = Pattern.compile("[0\\-_]+");
    private static final String[] invalidOaidList = new String[]{"null", "unknown", "nooaid"};

    /**
     * SP缓存key定义
     * 建议插件开发者使用此key进行缓存管理
     */
    public static final String SP_CACHE_TT_OAID_KEY = "cache_tt_oaid";
    public static final String SP_CACHE_KS_OAID_KEY = "cache_ks_oaid";
    public static final String SP_CACHE_PT_OAID_KEY = "cache_pt_oaid";

    /**
     * 获取单例实例（带缓存优化）
     * <p>
     * 性能优化：
     * <ul>
     *   <li>插件加载成功后，后续调用直接返回缓存</li>
     *   <li>使用双重检查锁定确保线程安全</li>
     * </ul>
     */
    public static CustomOaidPlugin singleInstance() {
        // 第一重检查：无锁快速路径（最常见）
        if (instance != null && proxyInstance != null) {
            return proxyInstance;
        }

        // Locks on the interface's class object, so only one load attempt runs at a time.
        synchronized (CustomOaidPlugin.class) {
            // 第二重检查：防止并发创建
            if (instance != null && proxyInstance != null) {
                return proxyInstance;
            }

            // 执行插件发现和初始化
            try {
                Class<?> clazz = Class.forName(CLASS_NAME);
                // getInstance must be static and take no arguments, because invoke(null) passes no
                // receiver.
                instance = (CustomOaidPlugin) clazz.getMethod(INSTANCE_METHOD).invoke(null);

                // 仅在首次输出日志
                if (showLog) {
                    Log.v(TAG, "找到自定义OAID插件: " + instance.getClass().getSimpleName());
                    showLog = false;
                }

                // Callers receive this logging proxy rather than the raw plugin object.
                proxyInstance = Utils.logProxy(CustomOaidPlugin.class, instance, TAG);
                initialized.set(true); // 标记已初始化
                return proxyInstance;
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                     InvocationTargetException ignored) {
                // 仅在首次输出日志
                if (showLog) {
                    Log.d(TAG, "未找到自定义OAID插件实现，使用默认空实现");
                    showLog = false;
                }
                initialized.set(true); // 即使失败也标记已初始化
                // safeOaidIntercept compares against this by identity to detect the missing-plugin
                // case.
                return EMPTY_FACTORY;
            }
        }
    }

    /**
     * 检测自定义OAID插件是否可用（插件时效性判断）
     * <p>
     * 使用方式：
     * <pre>
     *     if (CustomOaid.isLive()) {
     *         // 插件可用，继续OAID采集流程
     *     }
     * </pre>
     */
    public static boolean isLive() {
        // Resolves getInstance on every call, with no caching, then asks the returned object
        // isAvailable. Any reflection failure or plugin exception yields false.
        boolean isLive = false;
        try {
            Class<?> clazz = Class.forName(CLASS_NAME);
            Object o = clazz.getMethod(INSTANCE_METHOD).invoke(null);
            if (o != null && o instanceof CustomOaidPlugin) {
                // 关键：检查插件是否可用
                isLive = ((CustomOaidPlugin) o).isAvailable();
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException | RuntimeException ignored) {
            // 插件不存在或方法调用失败
        }
        return isLive;
    }

    /**
     * 安全执行OAID拦截（内部使用）
     * <p>
     * 封装了插件可用性检查、异常捕获等逻辑。
     *
     * @param requestOAIDCallback 回调接口
     * @return 是否被自定义插件拦截（true表示已被插件处理）
     */
    public static boolean safeOaidIntercept(RequestOAIDCallback requestOAIDCallback) {
        // An absent or unavailable plugin means the default OAID flow runs.
        if (!isLive()) {
            return false;
        }

        try {
            CustomOaidPlugin plugin = singleInstance();

            // 检查是否为空实现
            if (plugin == EMPTY_FACTORY) {
                return false;
            }

            // 再次检查插件可用性（双重保险）
            if (!plugin.isAvailable()) {
                // isAvailable was checked on the raw object in isLive; this second call goes
                // through the proxy.
                Log.w(TAG, "插件不可用: " + plugin.getPluginName());
                return false;
            }

            // 执行拦截
            boolean intercepted = plugin.oaidIntercept(requestOAIDCallback);
            if (intercepted) {
                Log.i(TAG, "OAID由自定义插件处理: " + plugin.getPluginName());
            }
            // true tells the caller that the plugin owns the callback and the default flow should
            // be skipped.
            return intercepted;

        } catch (Exception e) {
            // 捕获所有异常，防止插件问题影响宿主
            Log.e(TAG, "自定义OAID插件执行异常", e);
            // Any plugin exception is reported as not intercepted, so the default flow still runs.
            return false;
        }
    }

    /**
     * 检查 OAID 是否为有效值（内部使用）
     * <p>
     * 判定规则：
     * <ul>
     *   <li>非空且长度不小于 5</li>
     *   <li>不等于 "null"、"unknown"、"nooaid"（忽略大小写）</li>
     *   <li>不能仅由 "0"、"-"、"_" 组成</li>
     * </ul>
     *
     * @param oaid OAID 字符串
     * @return true - 有效，false - 无效
     */
    public static boolean isOAIDValid(String oaid) {
        // Example: "abc" fails on length. "UNKNOWN" matches the list, ignoring case. "00-0_0" is
        // made only of pattern characters. "0a000" passes.
        if (TextUtils.isEmpty(oaid) || oaid.length() < 5) {
            return false;
        }

        for (String s : invalidOaidList) {
            if (s.equalsIgnoreCase(oaid)) {
                return false;
            }
        }

        // matches() requires the whole string to consist only of 0, - and _.
        return !OAID_PATTERN.matcher(oaid).matches();
    }
}
