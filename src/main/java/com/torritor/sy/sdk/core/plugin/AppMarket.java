/*
 * Static entry point to an app-market plugin that is loaded by reflection from a fixed class name
 * through its static getInstance. singleInstance caches a logging wrapper around the plugin and
 * returns it from then on. When the class is missing, it returns an empty proxy and does not cache
 * it, so the lookup is tried again on every call. Login, init and the nested Config all reach the
 * plugin through singleInstance. Config reads an SDK status in which 1 means the third-platform
 * mode is off, and it reads a cached flag from shared preferences.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.http.entity.SyThirdLoginReq;
import com.torritor.sy.sdk.core.http.entity.ThirdLoginMessage;
import com.torritor.sy.sdk.core.listener.SyUtil;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.utils.Safe;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import retrofit2.Call;

/**
 * 接入各个应用商店
 */
public class AppMarket {
    public static final String TAG = "sy-app-market";
    /**
     * Written asynchronously by Config.setStatus and read by Config.isSupportThirdPlatform, which
     * defaults to true when it is absent.
     */
    public static final String SP_CACHE_IS_THIRD_SDK_STATUS = "third_sdk_status";

    /**
     * The unwrapped plugin object, set only when a lookup succeeds; it stays null otherwise.
     */
    private static AppMarketFactory appMarketInstance;
    /**
     * The cached wrapper; while it is null, singleInstance keeps repeating the reflective lookup.
     */
    private static AppMarketFactory appMarketLogProxy;
    /**
     * 空白实例
     */
    private final static AppMarketFactory EMPTY_FACTORY = Auto.proxy(AppMarketFactory.class);

    /**
     * Cleared after the first lookup, so only the first outcome, found or not found, is logged.
     */
    private static volatile boolean showLog = true;

    /**
     * @return AppMarketFactory
     */
    public static AppMarketFactory singleInstance() {
        if (appMarketLogProxy != null)
            return appMarketLogProxy;
        synchronized (AppMarketFactory.class) {
            if (appMarketLogProxy != null)
                return appMarketLogProxy;
            try {
                Class<?> cz = Class.forName("com.torritor.sy.am.AppMarketExpend");
                appMarketInstance = (AppMarketFactory) cz.getMethod("getInstance").invoke(null);
                if (showLog) {
                    Log.v(TAG, "getSDKInterface: 找到注册类：" + appMarketInstance.getClass().getSimpleName());
                    showLog = false;
                }
                // Assigning and returning in one step makes later calls leave through the fast
                // check above without reflection.
                return appMarketLogProxy = Utils.logProxy(AppMarketFactory.class, appMarketInstance, TAG);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                     InvocationTargetException e) {
                if (showLog) {
                    Log.e(TAG, "getSDKInterface:没有找到注册的AppMarket类，使用默认");
                    showLog = false;
                }
                // appMarketLogProxy stays null here, so the next call searches for the class
                // again.
                return EMPTY_FACTORY;
            }
        }
    }


    /**
     * 获取渠道服务对象，（存在瞬时空对象的风险，不建议使用）
     *
     * @return AppMarketFactory
     */
    public static AppMarketFactory getAppMarketInstance() {
        if (appMarketInstance == null) {
            singleInstance();
        }
        // Returns null when no plugin class can be loaded, since only a successful lookup sets
        // this field.
        return appMarketInstance;
    }

    /**
     * 注册网页与客户端互调的对象
     *
     * @param webView SyWebView
     */
    public static void invokeRegisterWebView(SyWebView webView) {
        // Registers the unwrapped plugin rather than the logging wrapper; the field is null until
        // singleInstance has succeeded.
        webView.register(appMarketInstance);
    }

    /**
     * 是否有有效的渠道实现类
     *
     * @return true有，false没有
     */
    public static boolean isLive() {
        try {
            // Repeats the class lookup and calls getInstance on every call; nothing is cached.
            Class<?> cz = Class.forName("com.torritor.sy.am.AppMarketExpend");
            cz.getMethod("getInstance").invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            return false;
        }
        return true;
    }


    /**
     * 渠道登录
     *
     * @param context       上下文
     * @param info          渠道登录信息
     * @param thirdCallback 回调
     */
    @Deprecated
    public static void thirdLogin(Context context, AmLoginInfo info, SyThirdLoginCallback thirdCallback) {

        SyUtil syUtil = SyGlobalUtils.syUtil();
        final BaseMessageFactory base = syUtil.base();

        int sdkStatus = base.getSdkStatus();
        String thirdLoginUniqueId = info.getThirdLoginUniqueId();
        long ts = System.currentTimeMillis();
        String appKey = base.appKey();
        // The parts are joined as strings, and the sign is md5(k + md5(k + appSecret) +
        // appSecret), where k is uniqueId, sdkStatus, ts and appKey in that order.
        String signKey = thirdLoginUniqueId + sdkStatus + ts + appKey;
        String appSecret = base.appSecret();
        String sign = Utils.md5(signKey + Utils.md5(signKey + appSecret) + appSecret);

        // Without a plugin this comes from the empty proxy.
        String thirdAppId = singleInstance().thirdAppId(context);
        // The string "null" is the fallback passed for a missing channel id.
        String channel = Utils.notNull(base.channelId(), "null");
        final Map<String, String> extraData = SyGlobalUtils.syUtil().getExtraDataMap();
        syUtil.sy().thirdLogin(new SyThirdLoginReq()
                .setUniqueId(thirdLoginUniqueId)
                .setSdkId(sdkStatus)
                .setTime(ts)
                .setAppKey(appKey)
                .setSign(sign)
                .setChannel(channel)
                .setThirdAppId(thirdAppId)
                .setExtraData(syUtil.toJson(extraData))
        ).enqueue(new EntityCallback<SyResp<ThirdLoginMessage>>() {
            @Override
            public void onResponse(SyResp<ThirdLoginMessage> resp) throws Exception {
                ThirdLoginMessage message = resp.getContent();
                String userName = message.getAccountId();
                String password = message.getPassword();
                String appSecret = syUtil.base().appSecret();
                // The DES key is the first 8 characters of appSecret as UTF-8 bytes; an appSecret
                // shorter than 8 characters makes substring throw.
                String desKey = appSecret.substring(0, 8);
                byte[] encryptedPassword = Utils.Base64.decode(password);
                byte[] byteArray = Safe.des().decrypt(encryptedPassword, desKey.getBytes(StandardCharsets.UTF_8));
                String pas = new String(byteArray, StandardCharsets.UTF_8);
                // If the decrypted text is p, the stored password becomes md5(p + md5(p)), while p
                // itself is passed separately as Origncv.
                pas = Utils.md5(pas + Utils.md5(pas));
                SyWebThirdLoginMsg thirdLoginMsg = new SyWebThirdLoginMsg()
                        .setUserName(userName)
                        .setPassword(pas)
                        .setOrigncv(new String(byteArray, StandardCharsets.UTF_8));
                thirdCallback.loginSuccess(thirdLoginMsg);
            }

            @Override
            public void onFailure(Call<SyResp<ThirdLoginMessage>> call, Throwable err) {
                // The superclass handling runs before the caller is told about the failure.
                super.onFailure(call, err);
                thirdCallback.loginFailure(err);
            }
        });
    }


    /**
     * 渠道渠道配置管理
     *
     * @return Config
     */
    public static Config config() {
        return SyGlobalUtils.syUtil().config().getAppMarketConfig();
    }

    /**
     * 判断是否拦截获取渠道系统参数
     *
     * @return SY_AM_SYSTEM_PARAMS_GET
     */
    public static boolean isReadSystemParamsIntercept() {
        String value;
        try {
            // 是否在配置文件中启用 SY_AM_SYSTEM_PARAMS_GET
            value = SyGlobalUtils.syUtil().getMetaData("SY_AM_SYSTEM_PARAMS_GET");
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        // True only when a plugin exists and the meta-data value is exactly "false"; a missing
        // value, any other value, or a read that threw (turned into null) all give false.
        return isLive() && "false".equals(value);
    }


    /**
     * 初始化渠道
     *
     * @param activity activity
     */
    public static void init(Activity activity) {
        try {
            // Exceptions are swallowed so that the second init below still runs.
            singleInstance().init(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The registered event stays open until finish is called, so each path below must reach
        // finish.
        InitRegister.RegisterEventFinish registerEventFinish = SyGlobalUtils.initEventRegister("硬核初始化");
        // 没有渠道实现时空实现不会回调, 直接结束登记
        if (!isLive()) registerEventFinish.finish();
        try {
            // The plugin is handed finish as its completion callback, so the event ends when the
            // plugin signals it.
            singleInstance().init(activity, registerEventFinish::finish);
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing on failure keeps the event from staying open when the plugin throws.
            registerEventFinish.finish();
        }
    }

    /**
     * 渠道配置管理
     */
    public static class Config {

        private final UtilFactory utilFactory;
        private final AppMarketFactory appMarketFactory;

        public Config(UtilFactory utilFactory) {
            // Captured once, so a Config built before a plugin can be found keeps the empty proxy.
            this.appMarketFactory = AppMarket.singleInstance();
            this.utilFactory = utilFactory;
        }

        /**
         * 设置多渠道状态
         *
         * @param gameSdkConfig {@link SdkConfig}
         */
        public void setStatus(SdkConfig gameSdkConfig) {
            // Posted to the UI handler, so the value is written later; a read made right after
            // this call may still see the old value.
            SyHandler.getUi().post(() -> {
                // The day status is used when its flag is set; the value is true only when the
                // chosen status is 0, for example day status 0 with the flag on gives true, and
                // status 2 with the flag off gives false.
                boolean value = (gameSdkConfig.getUseYSdkDayStatus() ? gameSdkConfig.getySdkDayStatus() : gameSdkConfig.getySdkStatus()) == 0;//仅支持硬核登录
                utilFactory.activity().putSp(SP_CACHE_IS_THIRD_SDK_STATUS, value);
            });
        }

        /***
         * 获取SDK支持状态
         * @return 是否为支持SDK渠道登录模式
         */
        public boolean isSupportThirdPlatform() {
            final int sdkStatus = utilFactory.base().getSdkStatus();
            // Status 1 returns false whatever the cached flag holds.
            if (1 == sdkStatus) return false;
            return utilFactory.activity().globalSP().getBoolean(AppMarket.SP_CACHE_IS_THIRD_SDK_STATUS, true);
        }


        public boolean isThirdPlatform() {
            final int sdkStatus = utilFactory.base().getSdkStatus();
            // Unlike isSupportThirdPlatform, this ignores the cached flag and checks the status
            // alone.
            return 1 != sdkStatus;
        }

        /**
         * 获取渠道URL参数
         *
         * @return String
         */
        public String suffixParams() {
            // The plugin's parameter wins unless it is null or empty; otherwise the AppMarketType
            // chosen by the SDK status supplies it.
            String urlParam = appMarketFactory.getDefaultUrlParam();
            if (!TextUtils.isEmpty(urlParam)) return urlParam;
            return AppMarketType.select(utilFactory.base().getSdkStatus()).getUrlParam();
        }

        /**
         * 获取渠道平台
         *
         * @return AppMarketType
         */
        public AppMarketType getPlatform() {
            return AppMarketType.select(utilFactory.base().getSdkStatus());

        }
    }
}
