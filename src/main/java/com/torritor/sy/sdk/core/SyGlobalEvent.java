/*
 * Gathers the event methods that modules call on one another through SyGlobalUtils.event(). Every
 * method declared here returns void, so a call only fans out to whichever modules provide a
 * matching public method, and nothing comes back.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.SuitAgeRemindEvent;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdEvent;
import com.torritor.sy.sdk.core.fun.report.DataReportEvent;
import com.torritor.sy.sdk.core.fun.splash.SplashEvent;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;

/**
 * 全部模块事件的汇总, {@link SyGlobalUtils#event()} 返回它的代理.
 * 继承的事件接口交给实现该接口的模块; 这里直接声明的方法交给有同名同参公开方法的模块.
 */
public interface SyGlobalEvent extends DataReportEvent, SuitAgeRemindEvent, SplashEvent, InnerAdEvent {
    /**
     * 开始轮询未完成的订单
     */
    void payStartPolling();

    /**
     * 盒子配置
     */
    void boxConfigInit(SdkConfig sdkConfig);

    /**
     * 登录方式配置
     */
    void setLoginType(SdkConfig sdkConfig);

    /**
     * 检查活动配置
     */
    void checkActiveConfig(RoleMessage roleMessage);

    /**
     * 展示企业微信
     */
    void showCorpWechat();

    /**
     * 检查悬浮球状态
     */
    void notifyFloatStatusCheck();

    /**
     * 记录 sdk 页面, 用于退出时关闭
     */
    void exitEventRecordActivity(Activity activity);

    void exitEventRemoveActivity(Activity activity);
}
