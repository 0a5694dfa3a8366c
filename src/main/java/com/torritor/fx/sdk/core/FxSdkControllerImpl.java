/*
 * Routes every FxSdkController call to one AbstractPlatformInterface instance whose class name
 * comes from manifest metadata. platform(Context) creates the plugin lazily under double-checked
 * locking. A call that passes null as the Context can only use a plugin an earlier call already
 * created; otherwise it logs an error and does nothing. While loading, the controller also gives
 * FxGlobalUtil its Context and wires three wrapper callbacks into the plugin; these update isLogin
 * before passing each event to whatever game callback is set at that moment. registerLifecycle
 * adds an inner forwarder that replays one Activity's lifecycle into these same methods.
 */
package com.torritor.fx.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.PayParams;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.CallbackListener;
import com.torritor.fx.sdk.core.listener.CancellationAccountCallback;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayFinishListener;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.RequestOAIDCallback;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.listener.SwitchAccountListener;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 唯一的 fx 控制器：每个调用交给 manifest 中 WX_FX_PLATFORM 指定的平台插件执行。
 * 插件在第一个带 Context 的调用时通过反射创建一次；登录状态与游戏的回调保存在这里。
 */
public class FxSdkControllerImpl implements FxSdkController {
    private static final String TAG = "fx-controller";
    public static final String META_PLATFORM = "WX_FX_PLATFORM";

    /**
     * Built eagerly. Because the constructor is package-private, code outside this package cannot
     * make another instance, so both entry classes share this one state.
     */
    private static final FxSdkControllerImpl INSTANCE = new FxSdkControllerImpl();

    /**
     * volatile so the unsynchronized first null check in platform() sees a plugin that
     * loadPlatform fully wired on another thread.
     */
    private volatile AbstractPlatformInterface platform;
    /**
     * volatile because it is written in plugin callbacks and read by isLogin(), with no lock
     * around either.
     */
    private volatile boolean isLogin;
    /**
     * Game callbacks. Each can be replaced or set to null at any time, so the wrappers below read
     * each one once into a local before using it.
     */
    private LoginCallback loginCallback;
    private LogoutCallback logoutCallback;
    private SwitchAccountListener switchAccountListener;

    public static FxSdkControllerImpl getInstance() {
        return INSTANCE;
    }

    FxSdkControllerImpl() {
    }

    /**
     * 平台登录结果先更新登录状态，再交给游戏
     */
    private final LoginCallback platformLoginCallback = (result, authInfo, msg, isLogout) -> {
        Log.d(TAG, "loginResult: " + result + " " + msg);
        // Only SUCCESS sets the flag. FAILURE, CANCEL and UNKNOWN leave it as it was, so a failed
        // re-login after an earlier success still reports true.
        if (result == FxResult.SUCCESS) {
            isLogin = true;
        }
        // Read once, so a setLoginCallback(null) between the check and the call cannot cause a
        // NullPointerException.
        LoginCallback callback = loginCallback;
        if (callback != null) {
            callback.loginResult(result, authInfo, msg, isLogout);
        }
    };

    private final LogoutCallback platformLogoutCallback = () -> {
        Log.d(TAG, "platform logout");
        // Cleared before the game is notified, so the game's logout callback already sees
        // isLogin() return false; the account switch wrapper below does the same.
        isLogin = false;
        LogoutCallback callback = logoutCallback;
        if (callback != null) {
            callback.logout();
        }
    };

    private final SwitchAccountListener platformSwitchAccountListener = () -> {
        Log.d(TAG, "platform switch account");
        isLogin = false;
        SwitchAccountListener listener = switchAccountListener;
        if (listener != null) {
            listener.switchAccountYes();
        }
    };

    /**
     * 返回平台插件，尚未创建时用 context 读取 manifest 创建
     */
    AbstractPlatformInterface platform(Context context) {
        // Takes the fast path without locking once the plugin exists. A null context with no
        // plugin skips loading altogether.
        if (platform == null && context != null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both passed the first check
                // create only one plugin.
                if (platform == null) {
                    // loadPlatform may return null. platform then stays null, and the next call
                    // with a Context reads the manifest and tries again.
                    platform = loadPlatform(context);
                }
            }
        }
        // Null here means either the context was null before any load, or loading failed.
        if (platform == null) {
            Log.e(TAG, "平台插件未加载：尚无 Context 或 manifest 缺少 " + META_PLATFORM);
        }
        return platform;
    }

    private AbstractPlatformInterface loadPlatform(Context context) {
        Context appContext = context.getApplicationContext();
        // Set before the metadata check, so FxGlobalUtil gets a Context even when no plugin is
        // configured. The application context is preferred, so the singleton keeps no single
        // Activity alive.
        FxGlobalUtil.instance().setContext(appContext != null ? appContext : context);
        String className = AppUtil.getMetaData(context, META_PLATFORM, null);
        if (className == null) {
            return null;
        }
        try {
            // The named class needs a no-argument constructor it can reach. A missing class, a
            // failed construction or a class that is not an AbstractPlatformInterface all end in
            // the catch below and yield null.
            AbstractPlatformInterface loaded = (AbstractPlatformInterface) Class.forName(className).newInstance();
            // The wrappers are attached before the instance is returned and stored, so once other
            // calls can reach the plugin, its events already pass through the login-state updates.
            loaded.setLoginCallback(platformLoginCallback);
            loaded.setLogoutCallback(platformLogoutCallback);
            loaded.setSwitchingAccountListener(platformSwitchAccountListener);
            Log.i(TAG, "platform: " + className);
            return loaded;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "无法创建平台插件 " + className, e);
            return null;
        }
    }

    /**
     * 游戏的支付参数转换为平台的支付参数；金额单位都为分
     */
    static PlatformPayParams toPlatformPayParams(PayParams payParams) {
        // Copies field for field, with renames: serverID to serverId, roleID to appRoleId,
        // productName to product, extension to tp. Money is widened to double without scaling,
        // e.g. 600 becomes 600.0.
        return new PlatformPayParams()
                .setCpTradeNo(payParams.getCpTradeNo())
                .setServerId(payParams.getServerID())
                .setAppRoleId(payParams.getRoleID())
                .setAppRoleName(payParams.getRoleName())
                .setAppRoleLevel(payParams.getRoleLevel())
                .setProductId(payParams.getProductID())
                .setProduct(payParams.getProductName())
                .setTotalFee((double) payParams.getMoney())
                .setExchangeRate(payParams.getRate())
                .setNotifyUrl(payParams.getNotifyUrl())
                .setTp(payParams.getExtension());
    }

    void showPlatformTip(Context context) {
        AbstractPlatformInterface p = platform(context);
        if (p != null) p.showTip(context);
    }

    @Override
    public void registerLifecycle(FragmentActivity activity) {
        // Without a plugin nothing is registered, so this activity's lifecycle events are not
        // forwarded by this call.
        if (platform(activity) == null) return;
        // Registered on the Application because ActivityLifecycleCallbacks apply to the whole
        // application; the forwarder filters them down to this activity.
        activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleForwarder(activity));
        // Window focus is not part of ActivityLifecycleCallbacks, so it is taken from the decor
        // view's tree observer instead.
        activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowFocusChangeListener(hasFocus -> onWindowFocusChanged(activity, hasFocus));
    }

    @Override
    public void initApplication(Application application) {
        AbstractPlatformInterface p = platform(application);
        if (p != null) p.initApplication(application);
    }

    @Override
    public void initApplicationAttach(Context context, Application application) {
        Log.d(TAG, "initApplicationAttach: ");
        // Only creates the plugin from context, so later calls that pass no Context can find it;
        // application is not used.
        platform(context);
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.showSplashView(activity, listener);
    }

    @Override
    public void init(Activity activity, FxInitConfig config, InitCallback callback) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.init(activity, config, callback);
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        // Passing null means this call, like the other calls without a Context, works only after
        // some earlier call has loaded the plugin.
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.getSDkInfo(callback);
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        this.logoutCallback = callback;
    }

    @Override
    public void setSwitchingAccountListener(SwitchAccountListener listener) {
        this.switchAccountListener = listener;
    }

    @Override
    public void login(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.login(activity);
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        // The callback stays installed afterwards and receives later login results too.
        setLoginCallback(callback);
        login(activity);
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public void logout(boolean isGameLobby) {
        // Cleared before the plugin is asked, and even when there is no plugin.
        isLogin = false;
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.logout(isGameLobby);
    }

    @Override
    public void switchingAccount(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.switchingAccount(activity);
    }

    @Override
    public void switchRole(Activity activity) {
        Log.d(TAG, "switchRole: ");
    }

    /**
     * userInfo 为游戏服务端返回的用户 JSON（user_name、access_token、user_id），否则视为 access token
     */
    @Override
    public void initUserInfo(Activity activity, String userInfo) {
        String userName = null;
        String accessToken = userInfo;
        String userId = null;
        try {
            // For a string that is not JSON, JSONObject throws JSONException and the defaults
            // above stay. For example, "abc123" is passed on as accessToken, with userName and
            // userId null.
            JSONObject json = new JSONObject(userInfo);
            userName = json.optString("user_name", null);
            // A JSON object without access_token yields null here, which replaces the raw string
            // default.
            accessToken = json.optString("access_token", null);
            userId = json.optString("user_id", null);
        } catch (JSONException | NullPointerException e) {
            Log.d(TAG, "initUserInfo: access token");
        }
        initUserInfo(activity, userName, accessToken, userId);
    }

    @Override
    public void initUserInfo(Activity activity, String userName, String accessToken, String userId) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.initUserInfo(activity, userName, accessToken, userId);
    }

    @Override
    public void pay(Activity activity, PayParams payParams, PayResultListener listener) {
        AbstractPlatformInterface p = platform(activity);
        // A null payParams reaches the plugin as null instead of being converted.
        if (p != null) p.pay(activity, payParams == null ? null : toPlatformPayParams(payParams), listener);
    }

    @Override
    public void ingotConsumption(IngotsParams params) {
        Log.d(TAG, "ingotConsumption: " + AppUtil.toJson(params));
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.reportedData(report, roleMessage);
    }

    @Override
    public void reportGameBehaviorEvent(Map<String, Object> eventMap) {
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.reportGameBehaviorEvent(eventMap);
    }

    @Override
    public void exitApp(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.exitApp(activity);
    }

    @Override
    public void showFloat(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onShowFloatWidget(activity);
    }

    @Override
    public void dismissFloat() {
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.onCloseFloatWidget();
    }

    @Override
    public void isVIP(CallbackListener<Boolean> callback) {
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.isVIP(callback);
    }

    @Override
    public void showVIPCustomerWindow(Context context) {
        AbstractPlatformInterface p = platform(context);
        if (p != null) p.showVIPCustomerWindow(context);
    }

    @Override
    public void getDeviceId(Context context, RequestOAIDCallback callback) {
        AbstractPlatformInterface p = platform(context);
        if (p != null) p.getDeviceId(context, callback);
    }

    @Override
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        AbstractPlatformInterface p = platform(null);
        if (p != null) p.cancellationAccount(roleMessage, callback);
    }

    @Override
    public void showStimulateAd(Activity activity, RequestParams params) {
        // Makes sure the plugin gets a non-null finish listener when the game gives none.
        showStimulateAd(activity, params, () -> Log.d(TAG, "showStimulateAd: playFinish"));
    }

    @Override
    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.showStimulateAd(activity, params, listener);
    }

    @Override
    public void preloadStimulateAd(Activity activity, RequestParams params) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.preloadStimulateAd(activity, params);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onBackPressed(Activity activity) {
        AbstractPlatformInterface p = platform(activity);
        if (p != null) p.onBackPressed(activity);
    }

    /**
     * 只转发注册的那个 activity 的生命周期；onStop 之后再次 onStart 前先转发 onRestart
     */
    private class LifecycleForwarder implements Application.ActivityLifecycleCallbacks {
        /**
         * Compared by identity in each callback, so events from other activities are ignored.
         */
        private final Activity target;
        /**
         * Set on stop and cleared on the next start. The callbacks have no restart event, so this
         * flag is what produces onRestart.
         */
        private boolean stopped;

        LifecycleForwarder(Activity target) {
            this.target = target;
        }

        /**
         * Left empty because creation is forwarded only through the game's own onCreate call.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity != target) return;
            // Example: after a stop, the next start forwards onRestart and then onStart; the very
            // first start forwards onStart only. Both go through the outer methods, which look up
            // the plugin again.
            if (stopped) {
                stopped = false;
                onRestart(activity);
            }
            onStart(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == target) onResume(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == target) onPause(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity != target) return;
            stopped = true;
            onStop(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (activity == target) onSaveInstanceState(activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity != target) return;
            // Unregistered before forwarding, so the Application no longer holds this forwarder or
            // its destroyed activity, and no further events arrive.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onDestroy(activity);
        }
    }
}
