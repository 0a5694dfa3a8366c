package com.torritor.sy.sdk.core.plugin.custom.oaid;

import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;

/**
 * 自定义OAID采集插件抽象基类
 * <p>
 * 保存工具工厂，并提供默认的可用性判断和优先级，简化自定义插件的开发。
 * 继承此类后，只需实现CustomOaidPlugin接口的差异化方法。
 * <p>
 * 使用示例：
 * <pre>
 * public class MyOaidPlugin extends AbstractCustomOaidPlugin {
 *
 *     &#64;Override
 *     public boolean isAvailable() {
 *         // 检查环境依赖
 *         return isMyServiceAvailable();
 *     }
 *
 *     &#64;Override
 *     public boolean oaidIntercept(RequestOAIDCallback callback) {
 *         // 实现拦截逻辑
 *         return handleIntercept(callback);
 *     }
 *
 *     &#64;Override
 *     public String getPluginName() {
 *         return "MyOaidPlugin";
 *     }
 * }
 * </pre>
 */
public abstract class AbstractCustomOaidPlugin implements CustomOaidPlugin {

    /**
     * Same tag string as CustomOaid.TAG, so plugin and loader logs share one filter.
     */
    protected static final String TAG = "sy-custom-oaid";

    protected UtilFactory utilFactory;

    @Override
    public void setUtilFactory(UtilFactory utilFactory) {
        // getPluginName runs here, before the field is assigned, so subclasses must not rely on
        // utilFactory inside it.
        Log.d(TAG, "setUtilFactory for plugin: " + getPluginName());
        this.utilFactory = utilFactory;
    }

    /**
     * Checks the global SyGlobalUtils factory, not the utilFactory field; override this to check
     * the plugin's own dependencies.
     */
    @Override
    public boolean isAvailable() {
        // 默认实现：检查工具工厂是否可用
        return SyGlobalUtils.instance().getUtilFactory() != null;
    }

    @Override
    public int getPriority() {
        // 默认优先级
        return 1;
    }

    /**
     * 输出带插件名称前缀的日志
     *
     * @param message 日志消息
     */
    protected void logInfo(String message) {
        Log.i(TAG, "[" + getPluginName() + "] " + message);
    }
}
