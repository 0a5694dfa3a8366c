/*
 * Bridges KLSDK to the AbstractPlatformInterface plugin contract. init reads the app id, key and
 * channel from manifest metadata and starts KLSDK. KLSDK's success callback sets isInit and calls
 * the stored InitCallback; login, pay, role reporting and exit are then passed on to KLSDK. A
 * successful login becomes an FxAuthInfo whose token joins uid, game token, time and session id,
 * with device data from getSDkInfo attached. The shared mActivity field is refreshed by init,
 * login, pay and several lifecycle hooks, and getSDkInfo and reportedData read it, so init must
 * run before them.
 */
package com.lanneza.third.fx.lianyun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.norvano.KLSDK;
import com.norvano.listener.ApiListenerInfo;
import com.norvano.listener.IDdtListener;
import com.norvano.listener.IKLExitListener;
import com.norvano.listener.InitListener;
import com.norvano.model.data.LoginMessageInfo;
import com.norvano.model.data.PaymentInfo;
import com.norvano.model.data.RoleData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class ThirdGamePlugins extends AbstractPlatformInterface {
    private static final String TAG = "fx-third-联运";
    private InitCallback mInitCallback;
    /**
     * Set by setLoginCallback; while it is null, login outcomes are logged or dropped but never
     * delivered.
     */
    private LoginCallback mAccountCallBackLister;

    private String uid;
    private Activity mActivity;

    /**
     * Called from the KLSDK user listener registered in init, so it only takes effect once init
     * has run.
     */
    private LogoutCallback mLogoutCallback;
    /**
     * Becomes true only in KLSDK's init success callback; login refuses to start until then.
     */
    private boolean isInit = false;
    private PayResultListener mWxPayCallback;
    /**
     * Created lazily by getSDkInfo and reused; login reads its IMEI and OAID when building the
     * auth info.
     */
    private FxSdkInfo fxSdkInfo;
    private String sdkOaid = "";
    /**
     * Separator placed between the four parts of the login auth token.
     */
    private String linkChar = "__sa__";
    private boolean isLogin = false;
    private String accountId;

    /**
     * Fallback values, identical to the metadata defaults init uses, so they hold only until init
     * overwrites them.
     */
    private String appid = "0";
    private  String appkey = "YOUR_APP_KEY";
    private  String channel = "norvano_xyrq_and";

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        Log.w(TAG, "showSplashView: ");
    }

    @Override
    public void init(Activity mActivity, FxInitConfig config, InitCallback mInitCallback) {
        Log.w(TAG, "init: ");
        this.mInitCallback = mInitCallback;
        this.mActivity = mActivity;

        // appid is later passed to Integer.parseInt here, in login and in pay, so the metadata
        // must be a decimal integer; otherwise parseInt throws NumberFormatException, which init
        // does not catch.
        appid =  AppUtil.getMetaData(mActivity, "XY_APPID", "0");
        appkey =  AppUtil.getMetaData(mActivity, "XY_APPKEY", "YOUR_APP_KEY");
        channel =  AppUtil.getMetaData(mActivity, "XY_CHANNEL", "norvano_xyrq_and");

        // On fail only a log line is written: isInit stays false, initFinish is never called, and
        // every later login call returns early.
        KLSDK.getInstance().initInterface(mActivity, Integer.parseInt(appid), appkey, new InitListener() {
            @Override
            public void Success(String msg) {
                Log.d(TAG, "Success: ");
                // Both the shared FxUserBean flag and this plugin's own isInit flag are set before
                // the game is notified.
                FxUserBean.getInstance().setIsInit(true);
                ThirdGamePlugins.this.isInit = true;
                ThirdGamePlugins.this.mInitCallback.initFinish();
            }

            @Override
            public void fail(String msg) {
                Log.d(TAG, "fail: ");
            }
        });


        // KLSDK user events become a logout on the game side; logout() and switchingAccount both
        // call switchAccount, which may end up here.
        KLSDK.getInstance().setUserListener(user -> {
            if (mLogoutCallback != null) {
                mLogoutCallback.logout();
            }
        });
    }

    @Override
    public void setLoginCallback(LoginCallback mAccountCallBackLister) {
        Log.w(TAG, "setLoginCallback: ");
        this.mAccountCallBackLister = mAccountCallBackLister;
    }

    @Override
    public void login(Activity mActivity) {
        Log.w(TAG, "login ");
        try {

            this.mActivity = mActivity;
            // The activity is stored before this guard, so even a rejected call updates mActivity.
            if (!isInit) {
                Log.e(TAG, "login: 初始化还未成功");
                return;
            }

            // Runs synchronously with an empty callback purely to fill fxSdkInfo, which the
            // success branch below reads for IMEI and OAID.
            getSDkInfo(new SdkInfoCallback() {
                @Override
                public void loadMsg(boolean success, FxSdkInfo info, String msg) {}
            });

            Log.w(TAG, "login: start");
            KLSDK.getInstance().login(mActivity, Integer.parseInt(appid), appkey, new IDdtListener<LoginMessageInfo>() {
                @Override
                public void onSuccess(LoginMessageInfo result) {
                    try {
                        if (result != null) {
                            String res = result.getResult();
                            String msg = result.getMsg();
                            String gametoken = result.getGametoken();
                            String time = result.getTime();
                            // uid is kept in the field, not a local, so it outlives this callback.
                            uid = result.getUid();
                            String sessid = result.getSessid();


                            Log.i("kk", "登录结果:" + res + "|msg" + msg + "|time" + time + "|uid" + uid);
                            // Only the exact string "success" counts as a login; any other result
                            // takes the failure branch.
                            if ("success".equals(res)) {
                                // Example: uid "123", gametoken "abc", time "t1", sessid "s9" give
                                // "123__sa__abc__sa__t1__sa__s9".
                                String authToken = uid + linkChar + gametoken + linkChar + time + linkChar + sessid;
                                // uid fills both the second and third constructor arguments.
                                FxAuthInfo authInfo = new FxAuthInfo(authToken, uid, uid);

                                // These values come from manifest metadata with empty defaults;
                                // extInfo and gameId read the same key, so they are always equal.
                                authInfo.setAppKey(AppUtil.getMetaData(ThirdGamePlugins.this.mActivity, "YW_APPKEY", ""));
                                authInfo.setExtInfo(AppUtil.getMetaData(ThirdGamePlugins.this.mActivity, "WX_FX_GAME_ID", ""));
                                authInfo.setChannel(AppUtil.getMetaData(ThirdGamePlugins.this.mActivity, "WX_FX_CHANNEL_ID", ""));
                                authInfo.setGameId(AppUtil.getMetaData(ThirdGamePlugins.this.mActivity, "WX_FX_GAME_ID", ""));
                                authInfo.setGameSecret(AppUtil.getMetaData(ThirdGamePlugins.this.mActivity, "WX_FX_GAME_SECRET", ""));
                                authInfo.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
                                // The result is sdkOaid when either fxSdkInfo's OAID or sdkOaid is
                                // non-empty, and empty otherwise.
                                authInfo.setOaid(!TextUtils.isEmpty(fxSdkInfo.getOaid()) || !TextUtils.isEmpty(sdkOaid) ? sdkOaid : "");

                                if (mAccountCallBackLister != null) {
                                    mAccountCallBackLister.loginResult(FxResult.SUCCESS, authInfo, "登录成功", false);
                                }

                            } else {
                                // A null result skips both branches, so the caller gets no
                                // loginResult at all.
                                if (mAccountCallBackLister != null) {
                                    mAccountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception while building the auth info is still reported to the game
                        // as FAILURE rather than only logged.
                        if (mAccountCallBackLister != null) {
                            mAccountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                        }
                        Log.d(TAG, "onSuccess: e1 =" + e.getMessage());
                    }
                }

            });
        } catch (Exception e) {
            // Exceptions thrown before or while calling KLSDK.login are only logged, so no
            // loginResult is sent.
            Log.d(TAG, "login: e2 =" + e.getMessage());
        }
    }

    @Override
    public void initUserInfo(Activity mActivity, String gameId, String accountId, String extra) {
        Log.w(TAG, "initUserInfo: " + accountId);
        this.mActivity = mActivity;
        this.isLogin = true;
        this.accountId = accountId;
    }

    @Override
    public void pay(Activity mActivity, PlatformPayParams msg, PayResultListener mWxPayCallback) {
        Log.w(TAG, "pay: " + AppUtil.toJson(msg));
        // A null activity or null params returns without calling the pay listener.
        if (mActivity == null || msg == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }
        try {
            this.mActivity = mActivity;
            // totalFee is taken as fen. Example: 1050 gives 10.5, so the amount string at
            // setAmount is "10.5", while 100 gives 1.0 and "1.0".
            double amount = fenToYuan(msg.getTotalFee() + "");
            // Stored in a field so the asynchronous KLSDK callback can reach the listener given to
            // this call.
            this.mWxPayCallback = mWxPayCallback;

            PaymentInfo paymentInfo  = new PaymentInfo();
            paymentInfo.setAppid(Integer.parseInt(appid));
            paymentInfo.setAppKey(appkey);
            paymentInfo.setAgent(channel);
            paymentInfo.setAmount(amount+"");
            // Missing trade number and extra info fall back to empty strings, while role and
            // server fields fall back to "0".
            paymentInfo.setBillno(AppUtil.getValue(msg.getCpTradeNo(), ""));
            paymentInfo.setExtrainfo(AppUtil.getValue(msg.getTp(), ""));
            paymentInfo.setSubject(AppUtil.getValue(msg.getProduct(), "0"));
            paymentInfo.setIstest("0");
            paymentInfo.setRoleid(AppUtil.getValue(msg.getAppRoleId(), "0"));
            paymentInfo.setRolename(AppUtil.getValue(msg.getAppRoleName(), "0"));
            paymentInfo.setRolelevel(AppUtil.getValue(msg.getAppRoleLevel(), "0"));
            paymentInfo.setServerid(AppUtil.getValue(msg.getServerId(), "0"));
            paymentInfo.setUid("");


            // Only onSuccess is overridden: a non-null result reports SUCCESS, a null one reports
            // nothing, and other outcomes are left to ApiListenerInfo's own handling.
            KLSDK.getInstance().payment(mActivity, paymentInfo, new ApiListenerInfo(){
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if (result != null) {
                        Log.i("kk", "充值界面关闭" + result.toString());
                        if (ThirdGamePlugins.this.mWxPayCallback != null) {
                            ThirdGamePlugins.this.mWxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                        }
                    }
                }
            });


        } catch (Exception e) {
            // A parse failure of appid or an SDK exception is only logged, and the pay listener is
            // not called.
            Log.d(TAG, "pay: e =" + e.getMessage());
        }
    }

    @Override
    public void reportedData(Report reportType, RoleMessage msg) {
        Log.v(TAG, "reportedData: " + reportType + ": " + AppUtil.toJson(msg));

        // Fields shared by all three report scenes; missing values default to "0" and partyname is
        // fixed.
        RoleData roleData = new RoleData();
        roleData.setRoleid(AppUtil.getValue(msg.getRoleId(), "0"));
        roleData.setRolename(AppUtil.getValue(msg.getRoleName(), "0"));
        roleData.setRolelevel(AppUtil.getValue(msg.getLevel(), "0"));
        roleData.setZoneid(AppUtil.getValue(msg.getServerId(), "0"));
        roleData.setZonename(AppUtil.getValue(msg.getServerName(), "0"));
        roleData.setBalance(AppUtil.getValue(msg.getMoney(), "0"));
        roleData.setVip(AppUtil.getValue(msg.getVipLevel(), "0"));
        roleData.setPartyname("默认");
        // The role creation time is divided by 1000, turning milliseconds into seconds; for
        // example 5000 becomes 5.
        roleData.setRolectime(AppUtil.getValue(msg.getRoleCreateTime() / 1000, "0"));
        // Only ENTER_GAME, CREATE_ROLE and UPGRADE_LEVEL reach KLSDK, each with its own scene id.
        // Every other report type builds roleData and then discards it.
        switch (reportType) {
            case ENTER_GAME:
                roleData.setScene_Id("enterServer");
                KLSDK.getInstance().setExtData(mActivity, roleData);
                break;
            case CREATE_ROLE:
                roleData.setScene_Id("createRole");
                KLSDK.getInstance().setExtData(mActivity, roleData);
                break;
            case UPGRADE_LEVEL:
                roleData.setScene_Id("levelUp");
                // A level-up also carries the current time in seconds.
                roleData.setRolelevelmtime(String.valueOf(System.currentTimeMillis() / 1000));
                KLSDK.getInstance().setExtData(mActivity, roleData);
                break;
            default:
                break;
        }
    }

    @Override
    public void reportGameBehaviorEvent(Map<String, Object> eventMap) {}

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");

        // If exit succeeds, the process ends through System.exit(0); if it fails, the failure is
        // only logged and the app keeps running.
        KLSDK.getInstance().exit(activity, new IKLExitListener() {
            @Override
            public void exitSuccess(String msg) {
                Log.d(TAG, "exitSuccess: ");
                System.exit(0);
            }

            @Override
            public void fail(String msg) {
                Log.d(TAG, "fail: ");
            }
        });
    }

    @Override
    public void setLogoutCallback(LogoutCallback mLogoutCallback) {
        super.setLogoutCallback(mLogoutCallback);
        Log.w(TAG, "setLogoutCallback: ");
        // The callback is kept locally as well as passed to super, because the KLSDK user listener
        // reads this field.
        this.mLogoutCallback = mLogoutCallback;
    }

    @Override
    public void logout(boolean isGameLobby) {
        Log.w(TAG, "logout: ");

        // isGameLobby is ignored; logout behaves exactly like switchingAccount.
        KLSDK.getInstance().switchAccount();
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: ");
        KLSDK.getInstance().switchAccount();
    }

    @Override
    public void onCreate(Activity mActivity, Bundle savedInstanceState) {
        Log.w(TAG, "onCreate: ");
        this.mActivity = mActivity;
        // Each lifecycle hook forwards to the matching KLSDK method through
        // WXGameAppUtils.runInUiThread.
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onCreate(mActivity));
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: ");
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onStart(activity));
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: ");
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onResume(activity));
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: ");
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onPause(activity));
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.w(TAG, "onStop: ");
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onStop(activity));
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onRestart(activity));
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent: ");
        super.onNewIntent(activity, intent);
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onNewIntent(intent));
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(activity, newConfig);
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onConfigurationChanged(newConfig));
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        // Here KLSDK is notified before super.onDestroy, the reverse of the other hooks, which
        // call super first.
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onDestroy(activity));
        super.onDestroy(activity);
        Log.w(TAG, "onDestroy: ");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult: ");
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(mActivity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");

        this.mActivity = mActivity;
        // The activity is stored before forwarding, so later calls that read mActivity see the one
        // that got the result.
        WXGameAppUtils.runInUiThread(() -> KLSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data));
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        super.onSaveInstanceState(activity, outState);
        Log.w(TAG, "onSaveInstanceState: ");
    }

    /**
     * Divides by 100 at scale 2 with HALF_UP. Example: "1999" gives 19.99 and "10.5" gives 0.105,
     * rounded to 0.11. Unparsable input prints the stack trace and returns 0.0.
     */
    private double fenToYuan(String fen) {
        double yuan = 0d;
        try {
            BigDecimal fenAmount = new BigDecimal(fen); // 把分转成BigDecimal类型
            BigDecimal hundred = new BigDecimal("100"); // 100
            BigDecimal yuanAmount = fenAmount.divide(hundred, 2, RoundingMode.HALF_UP);
            yuan = yuanAmount.doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yuan;
    }

    /**
     * Resolves the application label resource; any exception, such as a missing label resource,
     * yields null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs mActivity, which init or login sets. Each call overwrites the same FxSdkInfo and calls
     * the callback synchronously with success true.
     */
    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        super.getSDkInfo(callback);
        Log.w(TAG, "getSDkInfo: ");
        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        // The IMEI is read only below Android Q and only when READ_PHONE_STATE is granted; every
        // other case stores an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = telephonyManager.getDeviceId();
                Log.w(TAG, "getSDkInfo Imei: " + imei);

                fxSdkInfo.setImei(imei);
            } else {
                fxSdkInfo.setImei("");
            }
        } else {
            fxSdkInfo.setImei("");
        }
        // The OAID is reset to null on every call, so login's OAID check depends on sdkOaid alone.
        fxSdkInfo.setOaid(null);

        if (callback != null) callback.loadMsg(true, fxSdkInfo, null);
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
    }
}
