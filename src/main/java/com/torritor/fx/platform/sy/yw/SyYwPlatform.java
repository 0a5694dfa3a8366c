/*
 * Builds the yw channel instance for the sy base class: a JDK dynamic proxy that implements
 * SdkFactory, with one new YwSDKFactory as the invocation handler that receives every interface
 * call.
 */
package com.torritor.fx.platform.sy.yw;

import com.torritor.fx.platform.sy.base.BaseSyPlatform;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.yw.YwSDKFactory;

import java.lang.reflect.Proxy;

/**
 * sy 平台（yw 渠道）: 交给游戏的是 SdkFactory 的代理, 调用经工厂分发到各模块与插件
 */
public class SyYwPlatform extends BaseSyPlatform {
    @Override
    protected SdkFactory makeInstance() {
        YwSDKFactory factory = new YwSDKFactory();
        return (SdkFactory) Proxy.newProxyInstance(SdkFactory.class.getClassLoader(), new Class[]{SdkFactory.class}, factory);
    }
}
