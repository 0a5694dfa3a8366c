/*
 * Bridges the fusion framework's adapter hooks to the WXinSDK singleton, covering init, login,
 * account switch, payment, exit, role reporting and activity lifecycle forwarding. onCreate must
 * run first, because many later calls pass WXinSDK the Activity it stores rather than their own
 * argument. initSDK starts WXinSDK and registers the account listener and logout callback. A login
 * success JSON is turned into an extend map and sent through afterLoginSDK, and the fusion reply's
 * fs_login_exts, with game_id added, goes back to WXinSDK.initUserInfo. The access token from that
 * reply is kept in a field and put into each pay request.
 */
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
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.lssuedsdk.bean.info.Orientation;
import com.prinodor.lssuedsdk.bean.params.GameRoleParams;
import com.prinodor.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKwanxinAdapter extends BaseAdapter {
    /**
     * Log tag used by the account listener for login success and failure lines.
     */
    private String TAG ="WXFX_DEMO" ;
    /**
     * 当前Activity对象
     */
    private Activity mActivity;
    private String ttOaid;
    /**
     * Set from the access_token of fs_login_exts after fusion login; it stays null until then, so
     * a pay call made earlier sends a null token.
     */
    private String accessToken;
    private String userName ;
    /**
     * Holds the fusion login account, set in the same step as accessToken.
     */
    private String uid ;

    /**
     * Rebuilt and re-registered with WXinSDK on every initSDK call.
     */
    private CallBackListener accountCallback ;
    /**
     * Only created when a login reply reports is_bind_ID_card as "0".
     */
    private LWCallBackListener realNameCallback;

    /**
     * On a WXinSDK logout, calls onBackGameEntranceBefore first and afterLogoutSDK second, so the
     * SDK hook runs before the fusion layer is told.
     */
    private LogoutCallback logoutCallback  = new LogoutCallback() {
        @Override
        public void logout() {
            WXinSDK.getInstance().onBackGameEntranceBefore();
            afterLogoutSDK();
        }
    };

    /**
     * onCreate 由SDK初始化的时候从调用
     * @param app
     */
    @Override
    public void onCreate(Activity app) {
        super.onCreate(app);
        mActivity = app;
        // Stores the activity before anything else, since later methods read mActivity instead of
        // their own argument.
        WXinSDK.getInstance().onCreate(mActivity,null);
    }

    /**
     * 初始化SDK
     * @param context
     */
    @Override
    public void initSDK(final Activity context) {
        // Portrait passes Orientation.PORTRAIT; any other orientation uses the overload without
        // one. Both paths report through afterInitSDK or afterInitSDKFailed.
        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            WXinSDK.getInstance().init(context, Orientation.PORTRAIT, new CallBackListener() {

                @Override
                public void onSuccess(Object o) {
                    afterInitSDK();
                }

                @Override
                public void onFailure(int code, String msg) {
                    afterInitSDKFailed(code, msg);
                }
            });
        } else {
            WXinSDK.getInstance().init(context, new CallBackListener() {

                @Override
                public void onSuccess(Object o) {
                    afterInitSDK();
                }

                @Override
                public void onFailure(int code, String msg) {
                    afterInitSDKFailed(code, msg);
                }
            });
        }
        accountCallback = new CallBackListener() {

            @Override
            public void onSuccess(Object o) {
                Log.d(TAG, "login succ");
                try {
                    // A payload that is not a JSON object throws here and is only printed by the
                    // catch below, so neither afterLoginSDK nor afterLoginSDKFailed is called.
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String isBindIdCard = jsonObject.optString("is_bind_ID_card");
                    jsonObject.optString("is_adult");
                    // A missing key gives "", so the real-name listener is registered only for an
                    // explicit "0".
                    if ("0".equals(isBindIdCard)){
                        realNameCallback = new LWCallBackListener() {
                            @Override
                            public void onSuccess(Object o) {
                                Log.i("实名信息",o.toString());

                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        };
                        WXinSDK.getInstance().setRealNameCallbackListener(mActivity,realNameCallback);
                    }

                    String userId = jsonObject.optString("user_id");
                    String userName = jsonObject.optString("user_name");
                    String authorize_code = jsonObject.optString("authorize_code");
                    // Falls back to the adapter's game_id parameter only when the key is absent.
                    // It is final because the inner callback reads it.
                    final String xx_game_id = jsonObject.optString("xx_game_id",getSdkParam("game_id"));
                    String channel = jsonObject.optString("channel");
                    String extInfo = jsonObject.optString("ext_info");
                    String xx_game_secret = jsonObject.optString("xx_game_secret");
                    // The user id goes under both "uid" and "user_id"; any missing reply key is
                    // stored as "".
                    HashMap<String, String> extendMap = new HashMap<>();
                    extendMap.put("uid", userId);
                    extendMap.put("user_id", userId);
                    extendMap.put("user_name", userName);
                    extendMap.put("authorize_code", authorize_code);
                    extendMap.put("xx_game_id", xx_game_id);
                    extendMap.put("channel", channel);
                    extendMap.put("ext_info", extInfo);
                    extendMap.put("xx_game_secret", xx_game_secret);

                    // The configured SDK name is passed as the fusion login name.
                    String loginToServerFusionName = FusionConfigHelper.getInstance().getSdkName();
                    // The fusion result arrives in LoginUserInfo through this callback, not as a
                    // return value.
                    afterLoginSDK(mActivity, new ApiLoginAccount(userId, extendMap), loginToServerFusionName, new ApiLoginAccountCallback() {
                        @Override
                        public void onLoginAccountCallback(LoginUserInfo loginUserInfo) {
                            Log.d(TAG, "onLoginAccountCallback: "+loginUserInfo.toString());
                            WXinSDK.getInstance().showFloatView(mActivity);
                            try {
                                // fs_login_exts must be a JSON string. If parsing fails, uid,
                                // accessToken and initUserInfo are all skipped, because they come
                                // after this line.
                                JSONObject jsonObject = new JSONObject((String) loginUserInfo.fsReturnVals.get("fs_login_exts"));
                                uid = loginUserInfo.getLoginAccount();
                                accessToken = jsonObject.optString("access_token");
                                // put replaces any existing game_id. For example,
                                // {"access_token":"t"} becomes
                                // {"access_token":"t","game_id":<xx_game_id>}.
                                jsonObject.put("game_id", xx_game_id);
                                String exts = jsonObject.toString();
                                JyLog.i("---SDKwanxinAdapter---initUserInfo---exts xx_game_id : " + xx_game_id);
                                JyLog.i("---SDKwanxinAdapter---initUserInfo---exts xx_game_id2 : " + getSdkParam("game_id"));
                                JyLog.i("---SDKwanxinAdapter---initUserInfo---exts: " + exts);
                                WXinSDK.getInstance().initUserInfo(mActivity, exts);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "login fail: "+code+msg);
                // SDK login failures pass their code and message straight to the fusion layer.
                afterLoginSDKFailed(code, msg);
            }
        };

        WXinSDK.getInstance().setAccountCallBackLister(mActivity, accountCallback);
        WXinSDK.getInstance().setLogoutCallback(logoutCallback);
    }

    /**
     * 登录SDK
     * @param context
     * @param extendJsonStr 保留字段
     */
    @Override
    public void login(Activity context, String extendJsonStr) {
        // Ignores both arguments and uses the stored activity; the outcome comes back through
        // accountCallback.
        WXinSDK.getInstance().login(mActivity,null);
    }

    /**
     * 注销SDK
     * @param context
     */
    @Override
    public void logout(Activity context) {
        // Logout is mapped to a WXinSDK account switch.
        WXinSDK.getInstance().switchAccount(mActivity);
    }

    /**
     * 调用SDK支付
     * @param context
     * @param uOrderInfo 订单信息
     * @param ugameRoleInfo  游戏当前账号登陆角色信息
     * @param extendJsonStr 保留字段 对接包需要的参数
     */
    @Override
    public void pay(Activity context, FsOrderInfo uOrderInfo, GameRoleInfo ugameRoleInfo, JSONObject extendJsonStr) {

        PayParams payParams = new PayParams();
        // The fusion bill number is sent both as the game order and as the extension.
        payParams.setGorder(uOrderInfo.getFsBillNo());
        // Numeric role fields are turned into strings by concatenating them with "".
        payParams.setServerID(""+ugameRoleInfo.getServerID());
        payParams.setServerName(ugameRoleInfo.getServerName());
        payParams.setRoleID(ugameRoleInfo.getRoleID());
        payParams.setAccessToken(accessToken);
        payParams.setRoleLevel(""+ugameRoleInfo.getRoleLevel());
        payParams.setRoleVipLevel(""+ugameRoleInfo.getVipLevel());
        payParams.setRoleName(ugameRoleInfo.getRoleName());
        // The narrowing cast keeps only the low 32 bits of the amount; for example, 2147483648
        // becomes -2147483648.
        payParams.setMoney((int) uOrderInfo.getPayMoneyLong());
        payParams.setRate(uOrderInfo.getExchangeGoldRate());

        payParams.setProductDesc(uOrderInfo.getGoodsDesc());
        payParams.setProductId(uOrderInfo.getGoodsId());
        payParams.setProductName(uOrderInfo.getGoodsName());
        // Each order is sent as a quantity of one.
        payParams.setProductNumber("1");
        payParams.setExtension(uOrderInfo.getFsBillNo());
        payParams.setNotifyUrl(uOrderInfo.getFsNotifyUrl());

        WXinSDK.getInstance().pay(context,payParams, new LWCallBackListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 调用SDK退出
     * @param context
     */
    @Override
    public void exit(final Activity context) {
        WXinSDK.getInstance().exit(context);
    }

    /**
     * 显示浮点按钮
     * @param visible
     */
    @Override
    public void showFloatView(final Activity context, final boolean visible) {

    }

    /**
     * 是否检查隐私版本
     * @return
     */
    @Override
    public boolean isCheckPrivacy() {
        // Tells the fusion layer to skip its privacy-version check for this SDK.
        return false;
    }

    /**
     * activity 生命周期调用
     * @param context
     */
    @Override
    public void onDestroy(Activity context) {
        // WXinSDK is torn down before the base class.
        WXinSDK.getInstance().onDestroy(context);
        super.onDestroy(context);
    }


    /**
     * reportType is the WXinSDK report type. Server created time is always "" and total recharge
     * is always 0.
     */
    private GameRoleParams getRoleInfo(int reportType,GameRoleInfo gameRoleInfo){
        GameRoleParams params = new GameRoleParams();
        params.setReportType(reportType);
        params.setRoleId(gameRoleInfo.getRoleID());
        params.setRoleName(gameRoleInfo.getRoleName());
        params.setRoleLevel(""+gameRoleInfo.getRoleLevel());
        // The role's family name is reported as its union name.
        params.setRoleUnionName(gameRoleInfo.getFamilyName());
        params.setServerId(""+gameRoleInfo.getServerID());
        params.setServerName(gameRoleInfo.getServerName());
        gameRoleInfo.getCreateRoleTime();
        params.setServerCreatedTime("");
        // Seconds are converted to milliseconds in long arithmetic; for example, 1000 becomes
        // 1000000.
        params.setRoleCreateTime(gameRoleInfo.getCreateRoleTime()*1000L);
        params.setRoleVipLevel(""+gameRoleInfo.getVipLevel());
        params.setRoleUpLevelTime(gameRoleInfo.getLevelupTime()*1000L);
        // A null or non-numeric coin count is reported as a balance of 0.
        try {
            // For example, "12.5" is reported as 12.5.
            params.setRoleBalance(Float.parseFloat(gameRoleInfo.getCoinNum()));
        } catch (NullPointerException | NumberFormatException e) {
            params.setRoleBalance(0);
        }
        params.setTotal_recharge(0);
        return params;
    }

    @Override
    public void submitGameRoleInfo(Activity context, GameRoleInfo gameRole) {
        // Data type 3 sends report types 1 then 4, data type 1 sends 2 then 3, data type 2 sends
        // 5, and any other data type sends nothing.
        switch (gameRole.getDataType()) {
            case 3:
                WXinSDK.getInstance().submitRoleInfo(mActivity,getRoleInfo(1,gameRole));
                WXinSDK.getInstance().submitRoleInfo(mActivity,getRoleInfo(4,gameRole));
                break;
            case 1:
                WXinSDK.getInstance().submitRoleInfo(mActivity,getRoleInfo(2,gameRole));
                WXinSDK.getInstance().submitRoleInfo(mActivity,getRoleInfo(3,gameRole));
                break;
            case 2:
                WXinSDK.getInstance().submitRoleInfo(mActivity,getRoleInfo(5,gameRole));
            default:
                break;
        }
    }

    /**
     * 是否显示退出弹窗
     * @return
     */
    @Override
    public boolean isShowExitDialog() {
        // Asks the fusion layer to show its own exit confirmation dialog.
        return true;
    }
    /***************** activity 生命周期适配 *****************/
    @Override
    public void onRestart(Activity activity) {
        // Each lifecycle hook runs the base class first, then forwards to WXinSDK.
        super.onRestart(activity);
        WXinSDK.getInstance().onRestart(activity);
    }
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        WXinSDK.getInstance().onStart(activity);
    }
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        WXinSDK.getInstance().onResume(activity);
    }
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        WXinSDK.getInstance().onPause(activity);
    }
    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        WXinSDK.getInstance().onStop(activity);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This hook gets no activity, so the one stored by onCreate is used.
        WXinSDK.getInstance().onWindowFocusChanged(mActivity,hasFocus);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXinSDK.getInstance().onNewIntent(mActivity,intent);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXinSDK.getInstance().onConfigurationChanged(mActivity,newConfig);
    }
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // The stored activity is passed to WXinSDK, not the activity argument.
        WXinSDK.getInstance().onActivityResult(mActivity,requestCode,resultCode,data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WXinSDK.getInstance().onRequestPermissionsResult(mActivity,requestCode,permissions,grantResults);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXinSDK.getInstance().onSaveInstanceState(mActivity,outState);
    }
}
