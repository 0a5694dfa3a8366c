/*
 * Abstract base for the SDK facade that the concrete channel factories extend. The constructor
 * routes lifecycle, data-report and splash calls to the app-market and CPS plugins through one
 * SDKInvocationHandler, and registers the object with SyGlobalUtils. init(Application) prepares
 * storage, images, plugins and the web URL request. init(Activity, ...) then starts payment
 * polling, OAID-gated reporting and the init callback, which sets isInit. Most account, pay, ad
 * and lifecycle methods are empty at this level, while splash display, the privacy check in login
 * and the stamping of role messages are implemented here.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.exception.SyFunctionException;
import com.torritor.sy.sdk.core.factory.AbstractSDKFactory;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.auth.CancellationAccountCallback;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.fun.auth.RegisterCallback;
import com.torritor.sy.sdk.core.fun.error.exce.SyErrorEvent;
import com.torritor.sy.sdk.core.fun.extra.entity.SyFeedBackBean;
import com.torritor.sy.sdk.core.fun.init.SdkInfo;
import com.torritor.sy.sdk.core.fun.init.SdkInfoCallback;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResultListener;
import com.torritor.sy.sdk.core.fun.splash.SplashEvent;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.core.listener.CallbackListener;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.OpenGamePayPageListener;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;
import com.torritor.sy.sdk.core.listener.SyCallbackStatusListener;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.litepal.LitePal;

public abstract class AbstractSySDKFactory extends AbstractSDKFactory
        implements SdkFactory, ActivityLifecycle, InvocationHandler, SplashEvent {
    public static final String TAG = "sy-sdk";
    /**
     * Starts from the build flag and can be replaced at runtime by setDebug.
     */
    protected boolean isDebug = BuildConfig.DEBUG;
    /**
     * Volatile because it is set inside the init-finished callback and read by getSDkInfo, which
     * may run on another thread.
     */
    protected volatile boolean isInit = false;
    //在应用商展示过开屏广告
    private volatile boolean appMarketAlreadyShowSplash = false;
    private final SDKInvocationHandler sdkInvocationHandler;

    public AbstractSySDKFactory() {
        AppMarketFactory marketFactory = AppMarket.getAppMarketInstance();
        CpsFactory cpsFactory = Cps.getBaseCpsInvoke();
        // ActivityLifecycle and DataReport are each registered for both the market and the CPS
        // factory, and SplashEvent is registered as this object, so calls made through the handler
        // for those interfaces reach the registered plugins.
        this.sdkInvocationHandler = new SDKInvocationHandler.Builder(this, this, syAutoInstance)
                .register(ActivityLifecycle.class, marketFactory)
                .register(ActivityLifecycle.class, cpsFactory)
                .register(DataReport.class, cpsFactory)
                .register(DataReport.class, marketFactory)
                .registerEvent(SplashEvent.class, this)
                .build();

        // Makes this instance the one reachable through SyGlobalUtils.instance(), which is what
        // init(Activity, ...) later uses to store the current activity.
        SyGlobalUtils.instance().register(this);
    }

    /**
     * Lets this object act as a dynamic-proxy handler; every proxied call is passed unchanged to
     * the shared SDKInvocationHandler.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return sdkInvocationHandler.invoke(proxy, method, args);
    }

    /**
     * Builds a new map on each call, so callers may change it without affecting one another;
     * subclasses can override it to supply their own paths.
     */
    protected Map<WebUrlSuffix, String> makeWebUrlMap() {
        Map<WebUrlSuffix, String> suffixHashMap = new HashMap<>();
        suffixHashMap.put(WebUrlSuffix.LOGIN, "/h5sdk/client/v2/login");
        suffixHashMap.put(WebUrlSuffix.PAY, "/h5sdk/charge");
        suffixHashMap.put(WebUrlSuffix.VIP_WINDOW, "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
        suffixHashMap.put(WebUrlSuffix.CUSTOMER, "/h5sdk/suspend");
        suffixHashMap.put(WebUrlSuffix.GIFT, "/h5sdk/apiYellowLogin/arrived");
        suffixHashMap.put(WebUrlSuffix.NEW_GAME, "/h5sdk/apiYellowLogin/newgames");
        suffixHashMap.put(WebUrlSuffix.PERSONAL, "/h5sdk/apiYellowLogin/personal");
        suffixHashMap.put(WebUrlSuffix.FLOAT_BALL_FUN, "/h5sdk/floatWindow");
        suffixHashMap.put(WebUrlSuffix.ANTI_ADDICTION, "/h5sdk/client/antiIndulged");
        suffixHashMap.put(WebUrlSuffix.BOX_ONE_KEY_LOGIN, "/h5sdk/box/v2/login");
        suffixHashMap.put(WebUrlSuffix.BOX_AUTHORIZATION_URL, "");
        suffixHashMap.put(WebUrlSuffix.PERSONAL_INFORMATION_PROTECTION, "");
        suffixHashMap.put(WebUrlSuffix.LOGOUT_URL, "");
        suffixHashMap.put(WebUrlSuffix.WELFARE_DRAW, "/h5sdk/client/drawDown");
        return suffixHashMap;
    }

    private Application application;

    @Override
    public void init(Application application) {
        // Stored first so application() already returns it while super.init and the plugin setup
        // below run.
        this.application = application;
        // A failure in the error hook is only printed, so the rest of application setup still
        // runs.
        try {
            sdkInvocationHandler.get(SyErrorEvent.class).syErrorInitApplication(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // base() and config() are only read after this call.
        super.init(application);
        Log.d(TAG, "init channelId =  " + base().channelId());
        LitePal.initialize(application);
        SyIMG.get().init(application);
        AppMarket.singleInstance().initApplication(application);
        Cps.singleInstance().initApplication(application);
        config().webUrl().requestInit();
        Log.d(TAG, String.format("init: AppKey:%s\tAppName:%s", base().appKey(), base().appName()));
    }

    @Override
    public Application application() {
        return this.application;
    }

    /**
     * Counts attempts by initGameBehaviorReport; it is never reset, so a later init call continues
     * from the old count.
     */
    private int behaviorReportTime = 0;
    private final int MAX_BEHAVIOR_REPORT_TIME = 5;

    @Override
    public void init(Activity activity, SyInitConfig config, InitCallback callback) {
        // Payment polling and the current activity are set before any plugin init that may need
        // them.
        SyGlobalUtils.event().payStartPolling();
        SyGlobalUtils.instance().setActivity(activity);
        // The activation report for permission checks waits until the OAID lookup returns; the
        // OAID string itself is ignored.
        base().syncOAID(s ->
                sdkInvocationHandler.get(DataReport.class).activeForPermCheck(activity)
        );
        AppMarket.init(activity);
        // CPS init runs only when this shared-preference flag is true; a missing key counts as
        // false.
        boolean syActiveReportState = SyGlobalUtils.syUtil().activity().globalSP().getBoolean("sy-active-report-state", false);
        if (syActiveReportState) {
            Cps.init(activity);
        }

        base().syncOAID(s -> {
            Cps.active(activity, this);
        });
        //设置当初始化完成后将调用的方法
        Log.d(TAG, "init: callbackInvoke");
        // isInit is set before initFinish, so a getSDkInfo call made from inside the game's
        // callback already sees the SDK as initialised.
        initRegister.invokeCallback(() -> {
            isInit = true;
            Log.d(TAG, "init: callback");
            callback.initFinish();
        });
        // Runs at once, not after the init callback, so the report flag may not be loaded yet; the
        // method retries on its own.
        initGameBehaviorReport();

    }

    /**
     * A null flag means the config is not loaded yet, so the check is retried every second. The
     * counter is raised before the test: the first call takes it to 1, retries take it to 2
     * through 5 and each schedules another, and the sixth call (count 6) gives up, giving 6 checks
     * in all. A false flag sends nothing.
     */
    private void initGameBehaviorReport() {
        AtomicBoolean gameBehaviorReport = SyGlobalUtils.config().getIsGameBehaviorReport();
        if(gameBehaviorReport == null){
            if (++behaviorReportTime > MAX_BEHAVIOR_REPORT_TIME) {
                return;
            }
            SyHandler.get().postDelayed(() -> {
                initGameBehaviorReport();
            }, 1000);
        }else{
            if(gameBehaviorReport != null && gameBehaviorReport.get()){
                // Sends a login_flow event at the sdk_init stage; the other fields hold the
                // literal string "null" because no user state exists yet.
                HashMap<String, Object>params=new HashMap<>();
                params.put("event","login_flow");
                HashMap extJson = new HashMap();
                extJson.put("progress", "sdk_init");
                extJson.put("is_forbidden", "null");
                extJson.put("is_forbidden_words", "null");
                extJson.put("is_real_name", "null");
                HashMap extAttribute = new HashMap<>();
                extAttribute.put("null", "null");
                extJson.put("ext_attribute", extAttribute);
                params.put("ext_json",extJson);
                sdkInvocationHandler.get(DataReport.class).reportGameBehaviorEvent(params);
            }
        }
    }


    /**
     * While the app market is live, it gets the first chance. If it reports that it showed its own
     * splash, this method returns and leaves splashFinish to the market. If it declines, the SDK's
     * own splash is shown once. In both cases the flag is set, so later calls just run
     * splashFinish. When the market is not live, the SDK splash is shown on every call.
     */
    @Override
    public void showSplash(Activity activity, SplashFinish splashFinish) {
        if (AppMarket.isLive()) {
            if (appMarketAlreadyShowSplash) {
                splashFinish.finish();
                return;
            }
            if (!AppMarket.singleInstance().showSplashView(activity, splashFinish)) {
                appMarketAlreadyShowSplash = true;
            }else{
                appMarketAlreadyShowSplash = true;
                return;
            }
        }
        SplashScreenActivity.show(activity, getSplashConfig(), splashFinish);
    }

    /**
     * Uses an empty callback, so nothing is notified when the splash ends.
     */
    @Override
    public void showSplashView(Activity activity) {
        showSplash(activity, () -> {
        });
    }

    @Override
    public void showSplashView(Activity activity, SplashFinish finish) {
        showSplash(activity, finish);
    }

    /**
     * Throws before anything else when the privacy agreement has not been accepted; the base class
     * does no login of its own.
     */
    @Override
    public void login(Activity activity) {
        if (!UserProtocolActivity.agree(activity)) {
            throw new SyFunctionException("还未同意隐私协议");
        }
    }

    @Override
    public void setLoginCallback(LoginCallback listener) {

    }

    @Override
    public void setRegisterCallBack(RegisterCallback listener) {
    }

    @Override
    public void logout(boolean isShowLoginPage, boolean isDeleteInfo) {

    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {

    }

    @Override
    public void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback) {

    }

    /**
     * Writes into the caller's RoleMessage in place. The app key is always set, while the access
     * token and user id are added only when config() reports a login. Otherwise any values already
     * in the message stay.
     */
    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        roleMessage.setAppKey(base().appKey());
        if (config().isLogin()) {
            SyUserInfo syUserInfo = config().getUserInfo();
            roleMessage.setAccessToken(syUserInfo.getAccessToken());
            roleMessage.setUserId(syUserInfo.getUserId());
        }
    }

    /**
     * The callback runs whenever the OAID lookup in base() completes, which may be after this
     * method returns.
     */
    @Override
    public void getOAID(RequestOAIDCallback callback) {
        base().syncOAID(callback);
    }

    @Override
    public void switchAccount(Activity activity) {
    }


    /**
     * Hands the activity to the invocation handler, which manages the registered lifecycle plugins
     * for it.
     */
    @Override
    public void registerActivityLifecycle(FragmentActivity activity) {
        sdkInvocationHandler.registerLifecycle(activity);
    }

    @Override
    public void submitFeedback(SyFeedBackBean syFeedBackBean, SyCallbackStatusListener<String> listener) {
    }

    @Override
    public void floatPopupDismiss() {
    }

    @Override
    public void floatPopupShow(Activity activity, boolean isLeft) {
    }

    @Override
    public void setOpenGamePayPageListener(OpenGamePayPageListener listener) {

    }

    @Override
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Supplies the settings passed to SplashScreenActivity whenever showSplash shows the SDK's own
     * splash.
     */
    protected abstract SplashConfig getSplashConfig();

    protected abstract DebugConfig getDebugConfig(UtilFactory util);


    /**
     * This and the other lifecycle hooks below do nothing in this class.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity, Bundle saveInstance) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setGameMenuShowCallback(String data, SyCallbackStatusListener<HashMap<String, Object>> syCallbackStatusListener) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayResultListener l) {

    }

    @Override
    public void preloadStimulateAd(Activity activity, RequestParams params) {
    }

    @Override
    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener) {
    }

    /**
     * Before init finishes, the callback first gets a failure with an empty SdkInfo, and then the
     * method also throws. After init, this base version does nothing and never calls the callback.
     */
    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        if (!this.isInit) {
            sdkInfoCallback.loadMsg(false, new SdkInfo(), "还未初始化");
            throw new SyFunctionException("还未初始化，无法获取");
        }

    }

    @Override
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback cancellationAccountCallback) {
    }

    @Override
    public void exitApp(Activity activity) {
    }

    @Override
    public void exitAppForResult(Activity activity, AppExit.ExitCallback exitCallback) {
    }

    @Override
    public void isVIP(CallbackListener<Boolean> callbackListener) {
    }

    @Override
    public void showVIPWindows(Context context) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void reportGameBehaviorEvent(HashMap<String, Object> requestParams) {
    }
}
