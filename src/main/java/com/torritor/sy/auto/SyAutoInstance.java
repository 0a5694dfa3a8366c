/*
 * Builds one instance of every SDK utility and feature module from a shared UtilFactory and
 * ConfigParams, and lets callers pick them out by type. The dispatcher asks mapGet for the modules
 * that implement an interface and calls them in the order of the all list. That order, not field
 * order, decides which module runs first and, for methods with a result, whose value is kept.
 */
package com.torritor.sy.auto;

import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.SuitAgeRemind;
import com.torritor.sy.sdk.core.fun.anti.AntiAddictionImpl;
import com.torritor.sy.sdk.core.fun.auth.LoginAuthImpl;
import com.torritor.sy.sdk.core.fun.exit.AppExitImpl;
import com.torritor.sy.sdk.core.fun.extra.ExtraFunctionModelImpl;
import com.torritor.sy.sdk.core.fun.floatball.FloatBallImpl;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModelImpl;
import com.torritor.sy.sdk.core.fun.pay.PayImpl;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdModuleImpl;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.fun.vip.VipImpl;
import com.torritor.sy.sdk.core.http.WebRequestFactoryImpl;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactoryImpl;
import com.torritor.sy.sdk.core.utils.gson.GsonFactoryImpl;
import com.torritor.sy.sdk.core.utils.perm.RequestPermissionImpl;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactoryImpl;
import com.torritor.sy.sdk.core.utils.sys.SystemFactoryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * sdk 的工具实现与功能模块, 每个只创建一次.
 * 构造时工厂的字段尚未赋值, 各构造方法只保存引用.
 */
public class SyAutoInstance {
    /**
     * Each field is final and set once in the constructor. The same objects also sit in all, so a
     * module reached through a field and one reached through mapGet are the same instance.
     */
    public final GsonFactoryImpl gsonFactoryImpl;
    public final RequestPermissionImpl requestPermissionImpl;
    public final SystemFactoryImpl systemFactoryImpl;
    public final SyActivityFactory syActivityFactory;
    public final AsyncFactoryImpl asyncFactoryImpl;
    public final WebRequestFactoryImpl webRequestFactoryImpl;
    public final ConfigFactory configFactory;
    public final BaseMessageFactoryImpl baseMessageFactoryImpl;
    public final InitRegister initRegister;
    public final DataReportImpl dataReportImpl;
    public final ExtraFunctionModelImpl extraFunctionModelImpl;
    public final SdkInfoModelImpl sdkInfoModelImpl;
    public final SuitAgeRemind suitAgeRemind;
    public final LoginAuthImpl loginAuthImpl;
    public final PayImpl payImpl;
    public final VipImpl vipImpl;
    public final AppExitImpl appExitImpl;
    public final AntiAddictionImpl antiAddictionImpl;
    public final InnerAdModuleImpl innerAdModuleImpl;
    public final FloatBallImpl floatBallImpl;

    /**
     * Holds all twenty instances. Its order differs from the fields: innerAdModuleImpl and
     * floatBallImpl come before loginAuthImpl through antiAddictionImpl.
     */
    private final List<Object> all;

    public SyAutoInstance(UtilFactory util, ConfigParams configParams) {
        // No instance built here is passed to another, so the order of these assignments matters
        // only in that all of them finish before all is filled.
        gsonFactoryImpl = new GsonFactoryImpl();
        requestPermissionImpl = new RequestPermissionImpl();
        systemFactoryImpl = new SystemFactoryImpl(util);
        syActivityFactory = new SyActivityFactory(util);
        asyncFactoryImpl = new AsyncFactoryImpl();
        webRequestFactoryImpl = new WebRequestFactoryImpl(util, configParams);
        configFactory = new ConfigFactory(util, configParams);
        baseMessageFactoryImpl = new BaseMessageFactoryImpl(util);
        initRegister = new InitRegister();
        dataReportImpl = new DataReportImpl(util);
        extraFunctionModelImpl = new ExtraFunctionModelImpl(util);
        sdkInfoModelImpl = new SdkInfoModelImpl(util);
        suitAgeRemind = new SuitAgeRemind(util);
        loginAuthImpl = new LoginAuthImpl(util);
        payImpl = new PayImpl(util);
        vipImpl = new VipImpl(util);
        appExitImpl = new AppExitImpl(util);
        antiAddictionImpl = new AntiAddictionImpl(util);
        innerAdModuleImpl = new InnerAdModuleImpl(util);
        floatBallImpl = new FloatBallImpl(util);
        // Wrapped as unmodifiable, so the module set is fixed for the life of this object.
        all = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                gsonFactoryImpl, requestPermissionImpl, systemFactoryImpl, syActivityFactory, asyncFactoryImpl,
                webRequestFactoryImpl, configFactory, baseMessageFactoryImpl, initRegister,
                dataReportImpl, extraFunctionModelImpl, sdkInfoModelImpl, suitAgeRemind, innerAdModuleImpl,
                floatBallImpl, loginAuthImpl, payImpl, vipImpl, appExitImpl, antiAddictionImpl)));
    }

    /**
     * 属于 type 的全部实例, 按 all 中的顺序, 每个一次
     */
    public <T> List<T> mapGet(Class<T> type) {
        // Builds a fresh list on each call, so callers may change it. With Object.class every
        // instance comes back, all twenty. With an interface no module implements, the list is
        // empty. With an interface two modules implement, they come back in their all order.
        List<T> result = new ArrayList<>();
        for (Object o : all) {
            if (type.isInstance(o)) result.add(type.cast(o));
        }
        return result;
    }
}
