// Stand-in for the fusion host's (jooyuu fusion SDK) channel adapter base class, a host program
// that can't be had. It forwards nothing to a fusion server: it records what the adapter hands
// back to the host (init, login, logout results) and reads channel parameters from sdkParams; the
// one who plays the host answers a login with answerLogin, as the fusion server would once it has
// checked the account.
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdapter {
    private static final String TAG = "FusionHost";

    /** the channel parameters of the host's configuration */
    public final Map<String, String> sdkParams = new HashMap<>();
    /** what the adapter handed back, in order */
    public final List<String> handedBack = new ArrayList<>();
    /** the last login the adapter handed to the host, and the callback the fusion server answers */
    public ApiLoginAccount loginAccount;
    public ApiLoginAccountCallback loginAccountCallback;

    private void record(String event) {
        Log.i(TAG, event);
        handedBack.add(event);
    }

    protected void afterInitSDK() {
        record("afterInitSDK");
    }

    protected void afterInitSDKFailed(int code, String msg) {
        record("afterInitSDKFailed " + code + " " + msg);
    }

    protected void afterLoginSDK(Activity activity, ApiLoginAccount account, String sdkName, ApiLoginAccountCallback callback) {
        loginAccount = account;
        loginAccountCallback = callback;
        record("afterLoginSDK " + sdkName + " " + account);
    }

    protected void afterLoginSDKFailed(int code, String msg) {
        record("afterLoginSDKFailed " + code + " " + msg);
    }

    /** The fusion server's answer to the last login the adapter handed over: its login extras (fs_login_exts). */
    public void answerLogin(String loginExts) {
        LoginUserInfo info = new LoginUserInfo(loginAccount.getAccount());
        info.fsReturnVals.put("fs_login_exts", loginExts);
        loginAccountCallback.onLoginAccountCallback(info);
    }

    protected void afterLogoutSDK() {
        record("afterLogoutSDK");
    }

    protected String getSdkParam(String key) {
        return sdkParams.get(key);
    }

    public abstract void initSDK(Activity activity);

    public abstract void login(Activity activity, String extendJsonStr);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject extendJson);

    public abstract void exit(Activity activity);

    public abstract void showFloatView(Activity activity, boolean visible);

    public abstract boolean isCheckPrivacy();

    public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

    public abstract boolean isShowExitDialog();

    public void onCreate(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
