package com.torritor.sy.sdk.core.http;

import android.app.Application;

import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.http.api.AdApi;
import com.torritor.sy.sdk.core.http.api.AdPatchApi;
import com.torritor.sy.sdk.core.http.api.LogApi;
import com.torritor.sy.sdk.core.http.api.ReportApi;
import com.torritor.sy.sdk.core.http.api.SyApi;
import com.torritor.sy.sdk.core.http.download.DownloadTool;
import com.torritor.sy.sdk.core.listener.UtilModule;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Web请求工厂
 */
public interface WebRequestFactory extends UtilModule {

    /**
     * 初始化
     *
     * @param application {@link Application}
     * @param configParams {@link ConfigParams}
     */
    void init(Application application, ConfigParams configParams);

    /**
     * 获取当前设备ip
     *
     * @return 获取当前设备ip
     */
    String ip();

    /**
     * 获取当前设备外网ip
     *
     * @return 获取当前设备外网ip
     */
    String outerNetIp();

    /**
     * 获取当前设备ip回调完成返回默认
     *
     * @param outerNetIpCallback 获取当前设备ip回调
     */
    void outerNetIp(OuterNetIpCallback outerNetIpCallback);

    /**
     * 获取当前设备Wif名称
     *
     * @return 获取当前设备Wif名称
     */
    String getWifiName();

    /**
     * 获取当前网络类型
     *
     * @return 获取当前网络类型
     */
    String netWorkType();

    /**
     * mnc 获取使用
     * 获取当前运行商
     *
     * @return 获取当前运行商
     */
    String getOperator();

    /*------------------------------------------*/
    /*                  SY服务
    /*------------------------------------------*/
    /**
     * 闪游网络接口
     *
     * @return 网络接口
     */
    default SyApi sy() {
        // Uses the host mapped to SY_SERVER at init time.
        return create(ReqServer.SY_SERVER, SyApi.class);
    }

    /**
     * 闪游网络接口
     *
     * @return 网络接口
     */
    default SyApi sy(long timeoutMs) {
        // The timeout applies only to this instance and is given in milliseconds.
        return create(ReqServer.SY_SERVER, SyApi.class, timeoutMs);
    }

    /**
     * Skips the ReqServer lookup and uses the given base URL. The timeout unit is chosen by the
     * caller.
     */
    default SyApi sy(String baseUrl, long timeout, TimeUnit timeUnit) {
        return create(baseUrl, SyApi.class, timeout, timeUnit);
    }

    /*------------------------------------------*/
    /*                  AD服务
    /*------------------------------------------*/

    default AdApi ad() {
        // Uses the host mapped to AD_SERVER.
        return create(ReqServer.AD_SERVER, AdApi.class);
    }

    /*------------------------------------------*/
    /*                  AD服务
    /*------------------------------------------*/

    default AdPatchApi adPatch() {
        // This is a separate entry from AD_SERVER and can point to a different host.
        return create(ReqServer.AD_PATCH_SERVER, AdPatchApi.class);
    }

    /*------------------------------------------*/
    /*                  日志服务
    /*------------------------------------------*/

    default LogApi log() {
        // Uses the host mapped to LOG_SERVER.
        return create(ReqServer.LOG_SERVER, LogApi.class);
    }

    /**
     * Same as log(), but with a per-instance timeout in milliseconds.
     */
    default LogApi log(long timeoutMs) {
        return create(ReqServer.LOG_SERVER, LogApi.class, timeoutMs);
    }

    /*------------------------------------------*/
    /*                  行为服务
    /*------------------------------------------*/

    /**
     * 拿到行为服务网络接口
     *
     * @return ReportApi
     */
    default ReportApi report() {
        // Behaviour reports go to SY_BEHAVIOR_SERVER, not to SY_SERVER.
        return create(ReqServer.SY_BEHAVIOR_SERVER, ReportApi.class);
    }


    /*------------------------------------------*/
    /*                  Web Api
    /*------------------------------------------*/

    /**
     * create the request service.
     *
     * @param server {@link #init(Application, ConfigParams)#reqServer}
     * @param tClass retrofit2 api
     * @param <T>    将要返回的类型
     * @return retrofit2 api
     */
    <T> T create(ReqServer server, Class<T> tClass);

    /**
     * create the request service.
     *
     * @param server {@link #init(Application, ConfigParams)#reqServer}
     * @param <T>    将要返回的类型
     * @return retrofit2 api
     */
    <T> T create(ReqServer server, Class<T> tClass, long timeoutMs);

    /**
     * create the request service.
     *
     * @param baseUrl    host
     * @param tClass     retrofit2 api
     * @param timeout    超时时间
     * @param timeUnit   超时时间单位
     * @param <T>        将要返回的类型
     * @return retrofit2 api
     */
    <T> T create(String baseUrl, Class<T> tClass, long timeout, TimeUnit timeUnit);

    /**
     * create the request service.
     *
     * @param server        {@link #init(Application, ConfigParams)#reqServer}
     * @param tClass        retrofit2 api
     * @param <T>           将要返回的类型
     * @param okHttpClient  okHttpClient实例
     * @return retrofit2 api
     */
    <T> T create(ReqServer server, Class<T> tClass, OkHttpClient okHttpClient);

    /**
     * @return okHttp 客户端
     */
    OkHttpClient httpClient();

    /**
     * 下载文件
     *
     * @param url      文件地址
     * @param saveFile 保存文件
     * @return 下载文件的工具
     */
    DownloadTool downloadFile(String url,File saveFile);
}
