package com.norvano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.norvano.listener.ApiListenerInfo;
import com.norvano.listener.IDdtListener;
import com.norvano.listener.IKLExitListener;
import com.norvano.listener.IKLUserListener;
import com.norvano.listener.InitListener;
import com.norvano.model.data.LoginMessageInfo;
import com.norvano.model.data.PaymentInfo;
import com.norvano.model.data.RoleData;

/**
 * 渠道SDK入口（单例）
 */
public class KLSDK {
    private static final String TAG = "KLSDK";
    private static KLSDK instance;

    private Context context;
    private int appid;
    private String appkey;
    private IKLUserListener userListener;
    private IDdtListener<LoginMessageInfo> loginListener;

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

    public void initInterface(Activity activity, int appid, String appkey, InitListener listener) {
        Log.i(TAG, "initInterface appid=" + appid);
        this.context = activity;
        this.appid = appid;
        this.appkey = appkey;
    }

    public void setUserListener(IKLUserListener listener) {
        this.userListener = listener;
    }

    public void login(Activity activity, int appid, String appkey, IDdtListener<LoginMessageInfo> listener) {
        Log.i(TAG, "login");
        this.context = activity;
        this.loginListener = listener;
    }

    public void wrapLoginInfo() {
    }

    public void payment(Activity activity, PaymentInfo paymentInfo, ApiListenerInfo listener) {
        Log.i(TAG, "payment amount=" + paymentInfo.getAmount());
    }

    public void setExtData(Context context, RoleData roleData) {
        Log.i(TAG, "setExtData scene=" + roleData.getScene_Id());
    }

    public boolean exit(Activity activity, IKLExitListener listener) {
        return true;
    }

    public void switchAccount() {
        Log.i(TAG, "switchAccount");
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
