/*
 * Holds the SDK's runtime configuration. constructorInit builds the URL, SDK, app-market and user
 * sub-configs. init then requests the remote SDK config and, once per instance, the host list. A
 * config reply sets flags such as full-screen, auto-login and behaviour reporting. A sign failure
 * instead clears signVerify and exits the app after a toast. The host list feeds SyHostUtil and
 * BusinessHostUtil. User info is kept as JSON in global shared preferences, with an in-memory
 * register-time user id as fallback. constructorInit must run before init, because init uses
 * syUrlConfig and appMarketConfig.
 */
package com.torritor.sy.sdk.core.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.http.entity.SdkConfigReq;
import com.torritor.sy.sdk.core.http.host.SyApiManager;
import com.torritor.sy.sdk.core.http.host.SyRequestCallback;
import com.torritor.sy.sdk.core.listener.UtilModule;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.custom.oaid.CustomOaid;
import com.torritor.sy.sdk.core.plugin.othinLogin.OtherLogin;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.host.BusinessHostUtil;
import com.torritor.sy.sdk.core.utils.host.SyHostUtil;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public class ConfigFactory implements UtilModule {

    public static final String TAG = "sy-config";

    public static final String SP_CACHE_USER_INFO_KEY = "config_user_info";
    public static final String SP_CACHE_SELECT_AUTO_LOGIN_KEY = "config_select_auto_login";
    public static final String SP_CACHE_SCREEN_BANGS = "screen_bangs";
    public static final String WECHAT_PKG_NAME = "com.tencent.mm";
    public static final String ALIPAY_PKG_NAME = "com.eg.android.AlipayGphone";
    private final UtilFactory utilFactory;
    private final ConfigParams configParams;
    private SyUrlConfig syUrlConfig;
    private SySDKConfig sySDKConfig;
    private UserConfig userConfig;
    private AppMarket.Config appMarketConfig;

    /**
     * In-memory fallback for getUserId while no user info is stored; clearUserInfo resets it.
     */
    private Integer registerCacheUserId;

    /**
     * volatile so a write from the config callback is seen on other threads. It starts true, so
     * checks pass until a 4001 reply arrives.
     */
    private volatile boolean signVerify = true;
    private boolean isFullScreen = false;
    private boolean isAutoLogin = false;
    private boolean isUseNewWechatType;
    private Integer isFromBoxAuthPage = 0;
    private Integer isBoxAutoLogin = 0;
    private boolean isFromBoxExitPage = false;//是否是从盒子退出页面跳转过来
    private boolean isChangeAccount = false;//是否从登陆页面跳转过来
    private String loginType = "默认玩心登录";
    private Long eventTime = 0L;
    private boolean isWechatLogin = false;
    private String weChatCode = "";
    /**
     * init replaces this with the configured host map, which is then handed to BusinessHostUtil as
     * the defaults.
     */
    private Map<ReqServer, String> defaultHostMap = new HashMap<>();

    /**
     * Ensures queryHostList runs at most once per instance, even if init is called again.
     */
    private AtomicBoolean isQueryHostList = new AtomicBoolean(false);

    //是否上报游戏行为
    private AtomicBoolean isGameBehaviorReport = null;

    //是否同意隐私协议
    private boolean isPrivateAgree = false;

    public boolean isPrivateAgree() {
        return isPrivateAgree;
    }

    public ConfigFactory setPrivateAgree(boolean agree) {
        isPrivateAgree = agree;
        return this;
    }

    public ConfigFactory(UtilFactory utilFactory, ConfigParams configParams) {
        this.utilFactory = utilFactory;
        this.configParams = configParams;
    }

    @Override
    public void constructorInit() {
        // A named async handler that is handed only to UserConfig.
        SyHandler syHandler = utilFactory.async().newAsyncHandler("user_config_third");
        
        // Each sub-config receives this factory while later fields are still unassigned. Their
        // constructors therefore see sySDKConfig, appMarketConfig and userConfig as null.
        syUrlConfig = new SyUrlConfig(this, utilFactory, configParams);
        sySDKConfig = new SySDKConfig(this, utilFactory, configParams);
        appMarketConfig = new AppMarket.Config(utilFactory);
        userConfig = new UserConfig(utilFactory, this, syHandler);
    }

    public void init(Application application, ConfigParams configParams) {
        syUrlConfig.initConfig(configParams);

        // 获取并存储配置的host映射
        defaultHostMap = configParams.getServerHost();

        String key = utilFactory.base().appKey();
        SdkConfigReq reqParams = new SdkConfigReq();
        // The app's signing certificates go to the server, whose reply code decides the 4001
        // branch below.
        reqParams.setSignSha256(Utils.getSignListToStr(application));
        EntityCallback<SyResp<SdkConfig>> callback = new EntityCallback<SyResp<SdkConfig>>() {
            @Override
            public void onResponse(SyResp<SdkConfig> response) throws Exception {
                // Ret 1 applies the config. Ret 4001 clears signVerify, posts a toast to the UI
                // thread, schedules exitApp 3000 ms later, and then throws. Any other code throws
                // SyHttpIoException carrying the response.
                switch (response.getRet()) {
                    case 1:
                        success(response);
                        break;
                    case 4001:
                        signVerify = false;
                        // 展示toast
                        SyHandler.getUi().post(() -> {
                            Toast.makeText(application, "检查到包体已损坏，3秒后退出游戏", Toast.LENGTH_SHORT).show();
                            SyHandler.getUi().postDelayed(() -> SyGlobalUtils.syUtil().exitApp(application), 3000);
                        });
                        throw new SyHttpIoException("签名异常、包体被修改");
                    default:
                        throw new SyHttpIoException("请求异常：" + response);
                }
            }

            // If the other-login module is live, applying the config waits for its asynchronous
            // init. setLoginConfig runs whether that init succeeds or fails.
            void success(SyResp<SdkConfig> response) {
                Log.d(TAG, "success: otherLogin init");
                if (OtherLogin.otherLoginIsLive()) {
                    OtherLogin.singleInstance().init(application, isSuccess -> {
                        if (isSuccess) {//是否成功
                            String otherLoginType = OtherLogin.singleInstance().otherLoginType();
                            SdkConfig sdkConfig = response.getContent();
                            // 微信登录
                            if ("wechat_login".equals(otherLoginType) && sdkConfig != null
                                    && sdkConfig.getLoginType() != 2
                                    && sdkConfig.getLoginType() != 3) {
                                // When the active other-login type matches the literal checked
                                // above, login type 5 overrides every server login type except 2
                                // and 3.
                                sdkConfig.setLoginType(5);
                            }
                            response.setContent(sdkConfig);
                        }
                        setLoginConfig(response);
                    });
                } else {
                    setLoginConfig(response);
                }
            }

            private void setLoginConfig(SyResp<SdkConfig> response) {
                SdkConfig sdkConfig = response.getContent();
                String json = utilFactory.gson().toJson(response);
                Log.i(TAG, "checkThirdSDK: " + json);
                // A missing config, or an OS other than android (compared case-insensitively),
                // changes nothing.
                if (null == sdkConfig || !"android".equalsIgnoreCase(sdkConfig.getOs()))
                    return;

                // Only an exact lowercase match updates the app-market status. Other casings pass
                // the guard above and still set the flags below.
                if ("android".equals(sdkConfig.getOs())) {
                    appMarketConfig.setStatus(sdkConfig);
                }
                SyGlobalUtils.event().boxConfigInit(sdkConfig);
                isFullScreen = sdkConfig.getFullScreen() == 1;
                isAutoLogin = sdkConfig.getAutoLogin() == 1;
                // A null screenBangs counts as 0, so the stored value is always 0 or 1.
                int screenBangs = sdkConfig.getScreenBangs() != null && sdkConfig.getScreenBangs() == 1 ? 1 : 0;
                utilFactory.activity().putSp(SP_CACHE_SCREEN_BANGS, screenBangs);
                SyGlobalUtils.event().setLoginType(sdkConfig);
                // When the field is absent the previous value, possibly null, is kept.
                if (null != sdkConfig.getBehaviorEventType())
                    isGameBehaviorReport = new AtomicBoolean(sdkConfig.getBehaviorEventType() == 1);
                CustomOaid.singleInstance().setTTParams(sdkConfig.getTtID(),sdkConfig.getTtChannelID(),sdkConfig.getKsOaidEnable());

            }

        };
        Call<SyResp<SdkConfig>> call = utilFactory.http().sy().checkThirdSDK(key, reqParams);
        call.enqueue(callback);

        // Runs only on the first init; the SDK config request above is sent on every call.
        if (isQueryHostList.compareAndSet(false, true))
            queryHostList(application, configParams);
    }

    private void queryHostList(Context context, ConfigParams configParams) {
        String url = configParams.getServerHost().get(ReqServer.SY_HOST_URLS);
        String appKey = utilFactory.base().appKey();
        String type = "AndroidYW";
        // The sign is the MD5 of the query string plus a fixed suffix. For app key K it hashes
        // appkey=K&type=AndroidYW_VERIFY_SIGN.
        String sign = Utils.md5("appkey=" + appKey+"&type="+type + "_VERIFY_SIGN");
        SyApiManager.getInstance(context, utilFactory, url,
                new SyRequestCallback<SyResp>() {
                    @Override
                    public void onResponse(SyResp response) {
                        try {
                            // Content that is not a map fails this cast and lands in the catch
                            // below, which only logs.
                            Map<String, String> map = (Map<String, String>) response.getContent();
                            if (null == map || map.isEmpty()) {
                                Log.e(TAG, "queryHostList Empty");
                                return;
                            }

                            // The key is the enum name in lower case, sy_server.
                            String sy_server = map.get(ReqServer.SY_SERVER.name().toLowerCase());

                            SyHostUtil.addNewHost(context, sy_server);

                            // 保存业务主机信息
                            BusinessHostUtil.saveBusinessHost(map, defaultHostMap, utilFactory);

                        } catch (Exception e) {
                            Log.e(TAG, "queryHostList Error: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SyResp> call, Throwable t) {
                        Log.e(TAG, "queryHostList onFailure: " + t.getMessage());
                        t.printStackTrace();
                    }
                }
        ).compensateRequest(appKey,sign);
    }

    public boolean isSignVerify() {
        return signVerify;
    }

    public SyUrlConfig webUrl() {
        return syUrlConfig;
    }

    public SySDKConfig sdkConfig() {
        return sySDKConfig;
    }

    public AppMarket.Config getAppMarketConfig() {
        return appMarketConfig;
    }

    public boolean isSelectAutoLogin() {
        // Defaults to false when the key has never been written.
        return utilFactory.activity().globalSP().getBoolean(SP_CACHE_SELECT_AUTO_LOGIN_KEY, false);
    }

    public void setSelectAutoLogin(boolean isSelected) {
        utilFactory.activity().putSp(SP_CACHE_SELECT_AUTO_LOGIN_KEY, isSelected);
    }

    public void saveUserInfo(SyUserInfo userInfo) {
        utilFactory.activity().putSp(SP_CACHE_USER_INFO_KEY, utilFactory.gson().toJson(userInfo));
    }

    /**
     * Returns null when nothing is stored or the stored JSON fails to parse. isLogin and getUserId
     * both build on this, so each call re-reads and parses the preference.
     */
    public SyUserInfo getUserInfo() {
        String json = utilFactory.activity().globalSP().getString(SP_CACHE_USER_INFO_KEY, null);
        if (json == null)
            return null;
        try {
            return utilFactory.gson().from(json, SyUserInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    /**
     * Counts as logged in only while stored user info parses; the register cache does not count.
     */
    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }
    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public boolean isUseNewWechatType() {
        return isUseNewWechatType;
    }
    public void setIsUseNewWechatType(boolean value) {
        isUseNewWechatType = value;
    }

    public Integer getIsFromBoxAuthPage() { return isFromBoxAuthPage; }

    public void setIsFromBoxAuthPage(Integer value) {
        isFromBoxAuthPage = value;
    }

    public Integer getIsBoxAutoLogin() { return isBoxAutoLogin; }

    public void setIsBoxAutoLogin(Integer value) {
        isBoxAutoLogin = value;
    }
    public boolean getIsFromBoxExitPage() {
        return isFromBoxExitPage;
    }

    public void setIsFromBoxExitPage(boolean value) {
        isFromBoxExitPage = value;
    }
    public boolean isChangeAccount() {
        return isChangeAccount;
    }

    public void setChangeAccount(boolean value) {
        isChangeAccount = value;
    }

    public String getLoginType() { return loginType; }
    public void setLoginType(String value) { loginType = value; }
    public Long getEventTime() { return eventTime; }
    public void setEventTime(Long value) { eventTime = value; }
    public boolean isWechatLogin() { return isWechatLogin; }
    public void setWechatLogin(boolean value) { isWechatLogin = value; }
    public String getWeChatCode() {return weChatCode;}
    public void setWeChatCode(String value) {weChatCode = value;}

    public AtomicBoolean getIsGameBehaviorReport() { return isGameBehaviorReport; }

    public void clearUserInfo() {
        // apply writes to disk asynchronously, but a following getUserInfo already sees the key as
        // removed.
        utilFactory.activity().globalSP().edit().remove(SP_CACHE_USER_INFO_KEY).apply();
        registerCacheUserId = null;
    }

    /**
     * Prefers the stored user's id. It falls back to the register cache when no info is stored or
     * the stored id is null, and returns null when both are absent.
     */
    public Integer getUserId() {
        SyUserInfo userInfo = getUserInfo();
        Integer userId = userInfo != null ? userInfo.getUserId() : null;
        if (userId == null && registerCacheUserId != null) {
            userId = registerCacheUserId;
        }
        return userId;
    }

    public void setRegisterCacheUserId(Integer userId) {
        this.registerCacheUserId = userId;
    }

}
