package com.torritor.sy.sdk.core.plugin.custom.oaid;

import com.torritor.sy.sdk.core.listener.LoadUtilFactory;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;

/**
 * 自定义OAID采集插件接口
 * <p>
 * 自定义插件实现此接口，由CustomOaid通过反射加载。
 * <p>
 * 使用示例：
 * <pre>
 * public class MyOaidPlugin implements CustomOaidPlugin {
 *
 *     &#64;Override
 *     public boolean isAvailable() {
 *         // 检查环境依赖
 *         return isMyServiceAvailable();
 *     }
 *
 *     &#64;Override
 *     public boolean oaidIntercept(RequestOAIDCallback requestOAIDCallback) {
 *         // 实现拦截逻辑
 *         return handleIntercept(requestOAIDCallback);
 *     }
 *
 *     &#64;Override
 *     public String getPluginName() {
 *         return "MyOaidPlugin";
 *     }
 * }
 * </pre>
 */
public interface CustomOaidPlugin extends LoadUtilFactory {

    /**
     * 获取插件名称（用于日志和调试）
     *
     * @return 插件名称
     */
    String getPluginName();

    /**
     * 插件是否可用
     * <p>
     * 在调用oaidIntercept之前会先检查此方法，
     * 插件可以根据自身条件判断是否可用。
     *
     * @return true表示插件可用，false表示不可用
     */
    default boolean isAvailable() {
        // Default is true, so implementations that do not override this count as available.
        // CustomOaid checks it on the raw object in isLive and again through the proxy.
        return true;
    }

    /**
     * 获取插件优先级
     *
     * @return 插件优先级
     */
    int getPriority();

    /**
     * OAID采集拦截
     * <p>
     * 触发拦截逻辑，由插件获取设备OAID。
     *
     * @param requestOAIDCallback 回调接口，用于通知OAID采集结果
     * @return true表示被插件拦截处理，false表示未被处理，走默认流程
     */
    boolean oaidIntercept(RequestOAIDCallback requestOAIDCallback);

    /**
     * AbstractCustomOaidPlugin does not implement this, so every concrete plugin must.
     */
    void setTTParams(String appId, String appSecret, String channelID);
}
