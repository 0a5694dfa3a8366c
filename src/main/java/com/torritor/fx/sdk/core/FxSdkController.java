/*
 * Contract the game codes against, covering app setup, splash and init, account and login state,
 * payment and reporting, the floating widget, VIP, device id, ads and forwarded Activity
 * callbacks. FxSdkControllerImpl implements it by passing each call to a platform plugin chosen
 * from the manifest, so any method may do nothing when no plugin could be created.
 */
package com.torritor.fx.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.PayParams;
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
 * 游戏调用 fx sdk 的入口
 */
public interface FxSdkController {

    /**
     * 把 activity 的 onStart/onResume/onPause/onStop/onRestart/onDestroy/onSaveInstanceState/onWindowFocusChanged
     * 转给平台；onCreate 由游戏自己调用 {@link #onCreate(Activity, Bundle)}
     */
    void registerLifecycle(FragmentActivity activity);

    /**
     * Creates the plugin from the Application if needed, then forwards the call to it.
     */
    void initApplication(Application application);

    /**
     * In the implementation this only forces the plugin to be created from context; application is
     * not passed on.
     */
    void initApplicationAttach(Context context, Application application);

    void showSplashView(Activity activity, FxSplashListener listener);

    void init(Activity activity, FxInitConfig config, InitCallback callback);

    void getSDkInfo(SdkInfoCallback callback);

    /**
     * There is one slot for this callback; a later call, or login(Activity, LoginCallback),
     * replaces it. It is told of every platform login result.
     */
    void setLoginCallback(LoginCallback callback);

    void setLogoutCallback(LogoutCallback callback);

    void setSwitchingAccountListener(SwitchAccountListener listener);

    void login(Activity activity);

    /**
     * Same as setLoginCallback followed by login, so the callback stays installed for later
     * logins.
     */
    void login(Activity activity, LoginCallback callback);

    /**
     * True after a SUCCESS login result, until logout, a platform logout or a platform account
     * switch clears it.
     */
    boolean isLogin();

    /**
     * Clears the login state at once, even when no plugin is available.
     */
    void logout(boolean isGameLobby);

    void switchingAccount(Activity activity);

    void switchRole(Activity activity);

    /**
     * Accepts a JSON object with user_name, access_token and user_id; any other string is taken
     * whole as the access token.
     */
    void initUserInfo(Activity activity, String userInfo);

    void initUserInfo(Activity activity, String userName, String accessToken, String userId);

    /**
     * Amounts are in fen; the implementation converts payParams into the plugin's own parameter
     * type.
     */
    void pay(Activity activity, PayParams payParams, PayResultListener listener);

    void ingotConsumption(IngotsParams params);

    void reportedData(Report report, RoleMessage roleMessage);

    void reportGameBehaviorEvent(Map<String, Object> eventMap);

    void exitApp(Activity activity);

    void showFloat(Activity activity);

    void dismissFloat();

    void isVIP(CallbackListener<Boolean> callback);

    void showVIPCustomerWindow(Context context);

    void getDeviceId(Context context, RequestOAIDCallback callback);

    void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback);

    /**
     * The implementation supplies a listener that only logs when the ad finishes.
     */
    void showStimulateAd(Activity activity, RequestParams params);

    void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener);

    void preloadStimulateAd(Activity activity, RequestParams params);

    /**
     * The game must call this itself, because registerLifecycle does not forward creation.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onBackPressed(Activity activity);
}
