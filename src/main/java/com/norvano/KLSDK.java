/*
 * Routes every call from the game to one FgysdkClient, the Fgysdk implementation fixed when the
 * singleton is built. initInterface and login store the given activity as the context, and login
 * also keeps the game's listener so wrapLoginInfo can later build the result from AccountManager.
 * setUserListener keeps the game listener for switchAccount and hands the channel a wrapper. The
 * lifecycle and result methods are plain pass-throughs that the game's activity must call from its
 * own matching callbacks.
 */
package com.norvano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.norvano.fgysdk.Fgysdk;
import com.norvano.fgysdk.FgysdkClient;
import com.norvano.listener.ApiListenerInfo;
import com.norvano.listener.IDdtListener;
import com.norvano.listener.IKLExitListener;
import com.norvano.listener.IKLUserListener;
import com.norvano.listener.InitListener;
import com.norvano.listener.UserApiListenerInfo;
import com.norvano.manager.AccountManager;
import com.norvano.model.data.LoginMessageInfo;
import com.norvano.model.data.PaymentInfo;
import com.norvano.model.data.RoleData;
import com.norvano.model.protocol.bean.LoginMessage;
import com.norvano.model.protocol.bean.ResCertificate;

/**
 * 渠道SDK入口（单例），把游戏的调用转给渠道接入类 Fgysdk
 */
public class KLSDK {
    private static final String TAG = "KLSDK";
    private static KLSDK instance;

    /**
     * Built with the singleton and never replaced, so every call reaches the same channel instance
     * and its state.
     */
    private final Fgysdk fgysdk = new FgysdkClient();
    /**
     * Null until initInterface or login runs; each of those calls overwrites it with its own
     * activity.
     */
    private Context context;
    private IKLUserListener userListener;
    /**
     * Kept so wrapLoginInfo can answer after the channel login completes; each login call replaces
     * it.
     */
    private IDdtListener<LoginMessageInfo> loginListener;

    /**
     * Synchronized lazy creation, so there is one instance per process.
     */
    public static synchronized KLSDK getInstance() {
        if (instance == null) {
            instance = new KLSDK();
        }
        return instance;
    }

    /**
     * 游戏的Activity
     */
    public Context getContext() {
        return context;
    }

    public void fgApplicationInit(Context context) {
        fgysdk.fgApplicationInit(context);
    }

    public void initInterface(Activity activity, int appid, String appkey, InitListener listener) {
        Log.i(TAG, "initInterface appid=" + appid);
        // Stored before FgInit runs, so code reached during init already gets this activity from
        // getContext.
        this.context = activity;
        fgysdk.FgInit(activity, listener);
    }

    public void setUserListener(IKLUserListener listener) {
        this.userListener = listener;
        // The wrapper first calls the base onLogout, which only logs, then forwards to the game
        // listener, so a channel logout reaches the game's IKLUserListener.
        fgysdk.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                super.onLogout(obj);
                listener.onLogout(obj);
            }
        });
    }

    public void login(Activity activity, int appid, String appkey, IDdtListener<LoginMessageInfo> listener) {
        Log.i(TAG, "login");
        this.context = activity;
        this.loginListener = listener;
        fgysdk.FgLogin(activity, listener);
    }

    /**
     * 融合登录成功后，把登录返回交给游戏的登录回调
     */
    public void wrapLoginInfo() {
        LoginMessage message = AccountManager.getLoginMessage();
        // Does nothing unless login stored a listener and AccountManager holds a message. The
        // result it sends always says "success" and carries the token, time, uid and sessid from
        // that message.
        if (loginListener != null && message != null) {
            loginListener.onSuccess(new LoginMessageInfo("success", "登录成功", message.getGametoken(),
                    message.getTime(), message.getUid(), message.getSessid()));
        }
    }

    public void payment(Activity activity, PaymentInfo paymentInfo, ApiListenerInfo listener) {
        Log.i(TAG, "payment amount=" + paymentInfo.getAmount());
        fgysdk.FgPay(activity, paymentInfo, listener);
    }

    public void setExtData(Context context, RoleData roleData) {
        fgysdk.setExtData(context, roleData);
    }

    public boolean exit(Activity activity, IKLExitListener listener) {
        // Returns the channel's answer unchanged.
        return fgysdk.exit(activity, listener);
    }

    public void switchAccount() {
        // Passes the listener saved by setUserListener, which is null if that method was never
        // called.
        fgysdk.switchAccount(userListener);
    }

    public void getCertificateData(Context context, IDdtListener<ResCertificate> listener) {
        fgysdk.fgGetCertificateData(context, listener);
    }

    public void onCreate(Activity activity) {
        fgysdk.onCreate(activity);
    }

    public void onStart(Activity activity) {
        fgysdk.onStart(activity);
    }

    public void onResume(Activity activity) {
        fgysdk.onResume(activity);
    }

    public void onPause(Activity activity) {
        fgysdk.onPause(activity);
    }

    public void onStop(Activity activity) {
        fgysdk.onStop(activity);
    }

    public void onRestart(Activity activity) {
        fgysdk.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        fgysdk.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        fgysdk.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fgysdk.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        fgysdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        fgysdk.onActivityResult(activity, requestCode, resultCode, data);
    }
}
