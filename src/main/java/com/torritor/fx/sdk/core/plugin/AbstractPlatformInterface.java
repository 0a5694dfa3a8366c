/*
 * Contract between the fx core and one platform plugin. Ten abstract methods cover application
 * setup, splash, init, login, user info, payment, reporting and exit; the remaining methods are
 * overridable defaults. Results come back through listener arguments or through listeners stored
 * earlier; login itself takes no callback, so its outcome depends on the LoginCallback given to
 * setLoginCallback. Logout and account-switch listeners sit in protected fields, so a subclass can
 * fire them whenever the platform reports such an event.
 */
package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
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

import java.util.Map;

/**
 * 平台插件的基类。manifest 的 meta-data WX_FX_PLATFORM 写插件类名，fx 核心用无参构造创建一次。
 * 抽象方法由插件实现；其余方法的默认实现只记录日志或保存参数，不回调调用方，插件覆盖时先调 super。
 */
public abstract class AbstractPlatformInterface {
    private static final String TAG = "fx-platform";

    /**
     * manifest 中的游戏 id、密钥与渠道 id
     */
    protected final PlatformParams params = new PlatformParams();

    /**
     * Set by setLogoutCallback and null until then, so a subclass must check for null before
     * calling it.
     */
    protected LogoutCallback logoutCallback;
    protected SwitchAccountListener switchAccountListener;

    /**
     * Receives the Application rather than an Activity, so it can run before any screen exists.
     */
    public abstract void initApplication(Application application);

    public abstract void showSplashView(Activity activity, FxSplashListener listener);

    /**
     * Completion is reported only through the InitCallback argument; the base class keeps no init
     * state of its own.
     */
    public abstract void init(Activity activity, FxInitConfig config, InitCallback callback);

    public abstract void setLoginCallback(LoginCallback callback);

    public abstract void login(Activity activity);

    public abstract void initUserInfo(Activity activity, String userName, String accessToken, String userId);

    /**
     * Takes PlatformPayParams rather than the game's PayParams, so the conversion happens before
     * this call.
     */
    public abstract void pay(Activity activity, PlatformPayParams payParams, PayResultListener listener);

    public abstract void reportedData(Report report, RoleMessage roleMessage);

    /**
     * Behavior events arrive as a loose map of names to objects, and the base class defines no
     * required keys.
     */
    public abstract void reportGameBehaviorEvent(Map<String, Object> eventMap);

    public abstract void exitApp(Activity activity);

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setLogoutCallback(LogoutCallback callback) {
        this.logoutCallback = callback;
    }

    public void setSwitchingAccountListener(SwitchAccountListener listener) {
        this.switchAccountListener = listener;
    }

    public void logout(boolean isGameLobby) {
        Log.d(TAG, "logout: " + isGameLobby);
    }

    public void switchingAccount(Activity activity) {
        Log.d(TAG, "switchingAccount: ");
    }

    /**
     * 默认不回调：插件自行填充信息后回调
     */
    public void getSDkInfo(SdkInfoCallback callback) {
        // Returns without touching the callback, so a caller waiting for SDK info gets no answer
        // unless a plugin overrides this.
        Log.d(TAG, "getSDkInfo: ");
    }

    public void showTip(Context context) {
        Log.d(TAG, "showTip: " + getClass().getName());
    }

    public void onShowFloatWidget(Activity activity) {
        Log.d(TAG, "onShowFloatWidget: ");
    }

    public void onCloseFloatWidget() {
        Log.d(TAG, "onCloseFloatWidget: ");
    }

    /**
     * The default never invokes the callback, so isVIP yields neither true nor false without an
     * override.
     */
    public void isVIP(CallbackListener<Boolean> callback) {
        Log.d(TAG, "isVIP: ");
    }

    public void showVIPCustomerWindow(Context context) {
        Log.d(TAG, "showVIPCustomerWindow: ");
    }

    public void getDeviceId(Context context, RequestOAIDCallback callback) {
        Log.d(TAG, "getDeviceId: ");
    }

    public void preloadStimulateAd(Activity activity, RequestParams params) {
        Log.d(TAG, "preloadStimulateAd: ");
    }

    /**
     * The default never calls the listener, so no reward completion is signalled.
     */
    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener) {
        Log.d(TAG, "showStimulateAd: ");
    }

    /**
     * No status reaches the callback here, so the caller sees neither success nor failure by
     * default.
     */
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        Log.d(TAG, "cancellationAccount: ");
    }

    /**
     * Lifecycle hooks from here down only log; they do nothing with the Activity, Bundle or Intent
     * passed in.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart: ");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume: ");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause: ");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop: ");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart: ");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy: ");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent: ");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged: ");
    }

    /**
     * Logs the request and result codes, for example "100,-1" for RESULT_OK on request 100, but
     * drops the data Intent.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
    }

    /**
     * Only the request code is logged; permission names and grant results are ignored.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: ");
    }

    public void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed: ");
    }
}
