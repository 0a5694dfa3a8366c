/*
 * Builds one set of SDK tools and makes them reachable both through this object's accessors and
 * through the SyGlobalUtils registry. Field initializers run top to bottom: syAutoInstance is
 * created first from this object and configParams(), and each tool field is read out of it. The
 * constructor registers each tool under an interface key, hands this object to the channel and
 * OAID singletons, and then runs constructorInit on each UtilModule. A subclass calls
 * init(Application) later to store the application and set up the HTTP, config and base message
 * tools.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.config.meta.DefaultMetaDataNameFactoryImpl;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.listener.UtilModule;
import com.torritor.sy.sdk.core.plugin.channel.ChannelMessage;
import com.torritor.sy.sdk.core.plugin.custom.oaid.CustomOaid;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.activity.OnSyActivityResultListener;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.activity.SyActivityUtilFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactoryImpl;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactory;
import com.torritor.sy.sdk.core.utils.sys.SystemFactory;

/**
 * 抽象工厂
 */
public abstract class AbstractSDKFactory implements UtilFactory {
    /**
     * 全局的对外接口, 用于获取接口类
     */
    public final SyAutoInstance syAutoInstance = new SyAutoInstance(this, configParams());
    /**
     * Gson 工具
     */
    public final GsonFactory gsonFactory = syAutoInstance.gsonFactoryImpl;
    /**
     * 权限工具
     */
    public final PermissionFactory permissionFactory = syAutoInstance.requestPermissionImpl;
    /**
     * 系统工具
     */
    public final SystemFactory systemFactory = syAutoInstance.systemFactoryImpl;
    /**
     * activity
     */
    public final SyActivityFactory syActivityFactory = syAutoInstance.syActivityFactory;
    /**
     * async
     */
    public final AsyncFactory asyncFactory = syAutoInstance.asyncFactoryImpl;

    /**
     * Read out of syAutoInstance like the fields above, which works only because syAutoInstance is
     * declared first.
     */
    public final WebRequestFactory webRequestFactory = syAutoInstance.webRequestFactoryImpl;
    /**
     * 基础加载配置
     */
    public final ConfigFactory configFactory = syAutoInstance.configFactory;

    /**
     * The base message tool is passed through BaseMessageFactoryImpl.make rather than used as is,
     * and base() returns this wrapped result.
     */
    public final BaseMessageFactory baseMessageFactory = BaseMessageFactoryImpl.make(syAutoInstance.baseMessageFactoryImpl);

    /**
     * Static, so every factory instance returns this same object from metaDataName().
     */
    private static final DefaultMetaDataNameFactoryImpl DEFAULT_META_DATA_NAME_FACTORY = new DefaultMetaDataNameFactoryImpl();

    /**
     * Handed to SyGlobalUtils in the constructor; protected so subclasses can use the same
     * register.
     */
    protected final InitRegister initRegister = syAutoInstance.initRegister;

    /**
     * configParams() has already run once during field initialization, before any subclass
     * constructor body, so an override must not rely on subclass fields being set.
     */
    public AbstractSDKFactory() {
        SyGlobalUtils globalUtils = SyGlobalUtils.instance();
        globalUtils.registerUtil(UtilFactory.class, this);
        configParams();
        globalUtils.registerUtil(WebRequestFactory.class, webRequestFactory);
        globalUtils.registerUtil(PermissionFactory.class, permissionFactory);
        // The activity tool is registered under SyActivityUtilFactory.class, not
        // SyActivityFactory.class, so lookups must use that key.
        globalUtils.registerUtil(SyActivityUtilFactory.class, syActivityFactory);
        globalUtils.registerUtil(SystemFactory.class, systemFactory);
        globalUtils.registerUtil(BaseMessageFactory.class, baseMessageFactory);
        globalUtils.registerUtil(GsonFactory.class, gsonFactory);
        globalUtils.registerUtil(AsyncFactory.class, asyncFactory);
        globalUtils.setInitRegister(initRegister);
        // 渠道信息的获取
        ChannelMessage.instance().setUtilFactory(this);
        // 自定义oaid
        CustomOaid.singleInstance().setUtilFactory(this);

        // 调用构造的方法
        for (UtilModule utilModule : syAutoInstance.mapGet(UtilModule.class)) {
            // Runs last, after every tool, the init register and both singletons have been set, so
            // each module's constructorInit already finds them in SyGlobalUtils.
            utilModule.constructorInit();
        }
    }

    /**
     * 初始化
     */
    protected void init(Application application) {
        // Stored first so application() returns this object from here on.
        SyGlobalUtils.instance().setApplication(application);
        ConfigParams configParams = configParams();
        // Order is HTTP, then config, then the base message tool; the first two also receive the
        // params just read.
        webRequestFactory.init(application, configParams);
        configFactory.init(application, configParams);
        base().init(application);
    }

    /**
     * Reads the global registry rather than a field, so it returns whatever application init last
     * stored.
     */
    @Override
    public Application application() {
        return SyGlobalUtils.instance().getApplication();
    }

    /**
     * This and the other accessors return the same instances the constructor registered in
     * SyGlobalUtils.
     */
    @Override
    public WebRequestFactory http() {
        return webRequestFactory;
    }

    @Override
    public PermissionFactory perm() {
        return permissionFactory;
    }

    @Override
    public SyActivityFactory activity() {
        return syActivityFactory;
    }

    @Override
    public BaseMessageFactory base() {
        return baseMessageFactory;
    }

    @Override
    public GsonFactory gson() {
        return gsonFactory;
    }

    @Override
    public SystemFactory system() {
        return systemFactory;
    }

    @Override
    public ConfigFactory config() {
        return configFactory;
    }

    @Override
    public AsyncFactory async() {
        return asyncFactory;
    }

    @Override
    public MetaDataNameFactory metaDataName() {
        return DEFAULT_META_DATA_NAME_FACTORY;
    }

    @Override
    public void startActivityForResult(Activity activity, Class<?> clazz, OnSyActivityResultListener listener) {
        ActUtil.startActivityForResult(activity, clazz, listener);
    }

    /**
     * 提供sdk的配置参数, 在构造和初始化时都会调用
     */
    protected abstract ConfigParams configParams();
}
