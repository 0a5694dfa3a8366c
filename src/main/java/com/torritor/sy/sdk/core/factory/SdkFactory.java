package com.torritor.sy.sdk.core.factory;

import android.support.v4.app.FragmentActivity;

import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.factory.model.Vip;
import com.torritor.sy.sdk.core.fun.extra.ExtraFunctionModel;
import com.torritor.sy.sdk.core.fun.floatball.FloatBall;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModel;
import com.torritor.sy.sdk.core.fun.splash.SplashScreen;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.listener.OpenGamePayPageListener;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;

/**
 * SDK工厂
 */
public interface SdkFactory extends ModelFactory, ApplicationInit, ActivityInit, LoginAuth,
        Pay, ActivityLifecycle, AntiAddiction, Vip, StimulateAdApi, DataReport,
        AppExit, FloatBall, SplashScreen, SdkInfoModel, ExtraFunctionModel {
    /**
     * 设置是否开启debug
     *
     * @param debug debug开关
     */
    void setDebug(boolean debug);

    /**
     * 打开游戏内支付页面的回调接口设置
     *
     * @param openGamePayPageListener 回调接口
     */
    void setOpenGamePayPageListener(OpenGamePayPageListener openGamePayPageListener);

    /**
     * 主动获取OAID调用接口
     */
    void getOAID(RequestOAIDCallback requestOAIDCallback);

    /**
     * 游戏主动要求构造activity生命周期事件
     *
     * @param activity 当前游戏的主体activity
     */
    void registerActivityLifecycle(FragmentActivity activity);
}
