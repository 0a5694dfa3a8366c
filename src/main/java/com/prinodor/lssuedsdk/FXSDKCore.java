/*
 * Adapts one FxSdkController, taken from WXinAPI1SDK.getInstance(), to the LW callback interfaces
 * used by the game. It covers splash and init, login, logout and account switch, payment, role and
 * ingot reporting, the float view, VIP queries, device and SDK info, rewarded ads and activity
 * lifecycle forwarding. Login results from both login() and the registered account callback meet
 * in loginResult, which fills userId. switchAccount reads userId and makeRoleMsg attaches it to
 * role reports, while logout clears it. setAccountCallBackLister must run with a non-null listener
 * before any login result arrives, and login must succeed before switchAccount does anything.
 */
package com.prinodor.lssuedsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torritor.fx.sdk.WXinAPI1SDK;
import com.torritor.fx.sdk.core.FxSdkController;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayFinishListener;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.prinodor.baselibrary.bean.URLHost;
import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.baselibrary.interfaces.LWLifeCycleInterface;
import com.prinodor.baselibrary.interfaces.LWLogoutCallback;
import com.prinodor.lssuedsdk.bean.info.Orientation;
import com.prinodor.lssuedsdk.bean.params.GameRoleParams;
import com.prinodor.lssuedsdk.bean.params.IngotsParams;
import com.prinodor.lssuedsdk.bean.params.PayParams;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that every wrapper method delegates through; the lifecycle overrides at the end
 * only forward each host activity event to the controller, so the host must call them for the
 * controller to see its activity state.
 */
public abstract class FXSDKCore implements LWLifeCycleInterface, URLHost {
    public static final String TAG = "fx-api1-core";
    /**
     * The single controller every method delegates to, fetched once when the object is
     * constructed.
     */
    private final FxSdkController instance = WXinAPI1SDK.getInstance();

    /**
     * Receives every login outcome routed through loginResult; it is replaced on each
     * setAccountCallBackLister call, including with null.
     */
    private LWCallBackListener accountListener;
    /**
     * Assigned only by the deprecated four-argument initUserInfo and read by makeRoleMsg, so role
     * reports carry null here until that overload has run.
     */
    private String accessToken;
    /**
     * Set from the auth info on a successful login and cleared by logout; switchAccount treats
     * null as not logged in.
     */
    protected String userId;


    /**
     * Joins host() and a relative path with exactly one added slash: host "h" with uri "x" gives
     * "h/x", and host "h/" gives "h/x"; a uri that already starts with a slash is not trimmed, so
     * "h/" with "/x" gives "h//x". Only the trailing-slash branch logs the result.
     */
    protected String toUrl(String uri) {
        String host = host();
        if (!host.endsWith("/")) {
            return host + "/" + uri;
        } else {
            Log.d(TAG, "toUrl: " + host + uri);
            return host + uri;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 初始化
    ///////////////////////////////////////////////////////////////////////////

    @Deprecated
    public void startSplashFragment(Activity activity, boolean showSplash, FxSplashListener listener) {
        // The showSplash argument is not read here; the controller's splash view is requested
        // whenever an activity is given, and the listener is handed on unchanged.
        Log.d(TAG, "startSplashFragment: ");
        if (activity == null) {
            Log.d(TAG, "activity is null");
            return;
        }

        instance.showSplashView(activity, listener);
    }

    public void startSplashFragment(Activity activity, boolean showSplash) {
        // Passes an empty listener, so the caller gets no notice when the splash finishes.
        startSplashFragment(activity, showSplash, () -> {

        });
    }

    public void startSplashFragment(Activity activity) {
        startSplashFragment(activity, true, () -> {

        });
    }


    /**
     * Goes through the deprecated three-argument form with showSplash fixed to true, which only
     * matters for logging since that form ignores the flag.
     */
    public void startSplashFragment(Activity activity, FxSplashListener splashListener) {
        startSplashFragment(activity, true, splashListener);
    }

    public void initApplication(Application application) {
        Log.d(TAG, "initApplication: ");
        // A null application is logged and ignored, so the controller is never initialized at
        // application level in that case.
        if (application == null) {
            Log.d(TAG, "application is null");
            return;
        }

        instance.initApplication(application);
    }

    public void initApplicationAttach(Context context, Application application) {
        Log.d(TAG, "initApplicationAttach: ");
        // No null check here; both arguments go straight to the controller.
        instance.initApplicationAttach(context, application);
    }


    private void baseInit(Activity activity, Orientation orientation, LWCallBackListener initCallBackListener) {
        Log.d(TAG, "baseInit: ");
        // LANDSCAPE is the fallback, so any Orientation constant other than the two matched cases
        // keeps landscape; orientation itself must be non-null, since switching on a null enum
        // throws NullPointerException.
        FxInitConfig.Orientation fxOrientation = FxInitConfig.Orientation.LANDSCAPE;
        switch (orientation) {
            case LANDSCAPE:
                fxOrientation = FxInitConfig.Orientation.LANDSCAPE;
                break;
            case PORTRAIT:
                fxOrientation = FxInitConfig.Orientation.PORTRAIT;
                break;
        }

        // The splash flag is always true here, whatever showSplash the caller passed to an init
        // overload.
        FxInitConfig config = new FxInitConfig()
                .setShowSplash(true)
                .setOrientation(fxOrientation);

        // Only a success message is ever delivered to the caller; the listener is not checked
        // here, so a null one fails only when the controller runs this completion callback.
        instance.init(activity, config, () ->
                initCallBackListener.onSuccess("初始化成功")
        );
    }

    /**
     * Fixed landscape orientation, with no null checks on either argument.
     */
    public void init(Activity activity, LWCallBackListener initCallBackListener) {
        baseInit(activity, Orientation.LANDSCAPE, initCallBackListener);
    }

    /**
     * showSplash is accepted but not passed on; orientation is fixed to landscape.
     */
    public void init(Activity activity, boolean showSplash, LWCallBackListener initCallBackListener) {
        baseInit(activity, Orientation.LANDSCAPE, initCallBackListener);
    }

    public void init(Activity activity, boolean showSplash, Orientation orientation, LWCallBackListener initCallBackListener) {
        // Null input is only logged, so the caller receives neither success nor failure.
        if (activity == null || initCallBackListener == null) {
            Log.d(TAG, "activity or initCallBackListener is null");
            return;
        }
        baseInit(activity, orientation, initCallBackListener);
    }

    /**
     * Same guard as the public overload, without the splash flag, for use by subclasses.
     */
    protected void init(Activity activity, Orientation orientation, LWCallBackListener initCallBackListener) {
        if (activity == null || initCallBackListener == null) {
            Log.d(TAG, "activity or initCallBackListener is null");
            return;
        }
        baseInit(activity, orientation, initCallBackListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 登录账号
    ///////////////////////////////////////////////////////////////////////////
    public void setAccountCallBackLister(Activity activity, LWCallBackListener listener) {
        // The activity argument is not used. The field is overwritten before the null check, so a
        // null argument leaves accountListener null and skips the controller registration below.
        Log.d(TAG, "setAccountCallBackLister: ");
        accountListener = listener;
        if (accountListener == null) {
            Log.d(TAG, "activity or callBackLister is null");
            return;
        }

        // Routes the controller's own login notifications into loginResult, the same handler
        // login() uses.
        instance.setLoginCallback(this::loginResult);
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 注销账号
    ///////////////////////////////////////////////////////////////////////////
    public void setLogoutCallback(LWLogoutCallback callback) {
        Log.d(TAG, "setLogoutCallback: ");
        // callback::logout throws NullPointerException right here if callback is null, before
        // either registration; otherwise a switch-account event and a logout event both end in the
        // same callback.logout().
        instance.setSwitchingAccountListener(callback::logout);

        instance.setLogoutCallback(() -> {
            Log.d(TAG, "setLogoutCallback: invoke ");
            callback.logout();
        });
    }

    public void switchRoles(Activity activity) {
        Log.d(TAG, "switchRoles: ");
        instance.switchRole(activity);
    }

    public void login(Activity activity, HashMap<String, Object> params) {
        // The params map is not read; only the activity reaches the controller, and the outcome
        // arrives in loginResult.
        Log.d(TAG, "login: ");
        if (activity == null) {
            Log.d(TAG, " activity is null");
            return;
        }

        instance.login(activity, this::loginResult);
    }

    /**
     * Both login() and the callback registered in setAccountCallBackLister route here, so results
     * from either path go to accountListener. That field is read with no null check, so
     * setAccountCallBackLister must have been given a non-null listener before any login result
     * arrives. Error codes: 103 for a cancel, 104 for a failure with isLogout set, 102 for any
     * other failure or a JSON error.
     */
    private void loginResult(FxResult loginResult, FxAuthInfo authInfo, String msg, boolean isLogout) {
        Log.i(TAG, "login result :" + loginResult);

        switch (loginResult) {

            case CANCEL:
                accountListener.onFailure(103, msg);
                break;

            case SUCCESS:
                try {
                    // userId is stored before the JSON is built, so it stays set even if a put
                    // throws and the failure path reports 102.
                    userId = authInfo.getUserId();
                    JSONObject json = new JSONObject();
                    json.put("user_id", authInfo.getUserId());
                    json.put("user_name", authInfo.getUserName());
                    // These three values are fixed strings rather than values read from authInfo.
                    json.put("is_bind_ID_card", "1");
                    json.put("is_adult", "1");
                    json.put("access_token", "");
                    json.put("authorize_code", authInfo.getAuthorizeCode());
                    // appkey carries the same getExtInfo() value as ext_info.
                    json.put("appkey", authInfo.getExtInfo());
                    json.put("ext_info", authInfo.getExtInfo());
                    json.put("xx_game_id", authInfo.getGameId()); //游戏id
                    json.put("xx_game_secret", authInfo.getGameSecret()); //游戏密钥
                    json.put("channel", authInfo.getChannel()); //渠道id
                    json.put("imei", authInfo.getImei()); //imei
                    json.put("oaid", authInfo.getOaid());
                    json.put("device_id", authInfo.getDevice_id());
                    json.put("ext_info", authInfo.getExtInfo());

                    accountListener.onSuccess(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    accountListener.onFailure(102, "获取用户数据失败");
                }
                break;
            default:
                accountListener.onFailure(isLogout ? 104 : 102, msg);
        }
    }

    public void switchAccount(Activity activity) {
        // userId doubles as the logged-in flag: before a successful login, or after logout, a
        // short toast is shown and the controller is not asked to switch.
        Log.d(TAG, "switchAccount: ");
        if (activity == null) {
            Log.d(TAG, " activity is null");
            return;
        }

        if (userId == null) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        instance.switchingAccount(activity);
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout: ");
        if (activity == null) {
            Log.d(TAG, " activity is null");
            return;
        }
        // Clearing userId first makes switchAccount refuse until the next successful login, and
        // makes later role reports carry a null user id.
        userId = null;

        instance.logout(false);

    }

    ///////////////////////////////////////////////////////////////////////////
    /// 用户数据
    ///////////////////////////////////////////////////////////////////////////

    @Deprecated
    public void initUserInfo(Activity activity, String accessToken, String xx_game_id, String xx_game_secret) {
        Log.d(TAG, "initUserInfo: ");
        // Only this overload keeps the token, which makeRoleMsg then attaches to every role
        // report.
        this.accessToken = accessToken;
        instance.initUserInfo(activity, accessToken, xx_game_id, xx_game_secret);
    }

    public void initUserInfo(Activity activity, String accessToken) {
        Log.d(TAG, "initUserInfo: ");
        // The token is not stored here, so role reports keep whatever the deprecated overload last
        // saved, or null.
        instance.initUserInfo(activity, accessToken);
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 充值
    ///////////////////////////////////////////////////////////////////////////
    public void pay(Activity activity, PayParams params, LWCallBackListener listener) {
        Log.d(TAG, "pay: ");
        // The controller's PayParams is written fully qualified because the game's own PayParams
        // is imported under the same simple name. Each field is copied one to one, except that the
        // game order id (getGorder) becomes the CP trade number; params is used without a null
        // check or validation.
        com.torritor.fx.sdk.core.entity.PayParams payParams = new com.torritor.fx.sdk.core.entity.PayParams();

        payParams.setProductID(params.getProductID());
        payParams.setProductName(params.getProductName());
        payParams.setProductDesc(params.getProductDesc());
        payParams.setProductNumber(params.getProductNumber());
        payParams.setAccessToken(params.getAccessToken());
        payParams.setMoney(params.getMoney());
        payParams.setRate(params.getRate());
        payParams.setRoleID(params.getRoleID());
        payParams.setRoleName(params.getRoleName());
        payParams.setRoleLevel(params.getRoleLevel());
        payParams.setRoleVipLevel(params.getRoleVipLevel());
        payParams.setServerID(params.getServerID());
        payParams.setServerName(params.getServerName());
        payParams.setNotifyUrl(params.getNotifyUrl());
        payParams.setExtension(params.getExtension());
        payParams.setCpTradeNo(params.getGorder());

        instance.pay(activity, payParams, (payResult, msg) -> {
            Log.d(TAG, "pay: " + payResult);
            // Cancel maps to 114 and every other non-success result to 113; on success the message
            // is passed through AppUtil.json before reaching onSuccess.
            switch (payResult) {
                case CANCEL:
                    listener.onFailure(114, msg);
                    break;
                case SUCCESS:
                    listener.onSuccess(AppUtil.json(msg));
                    break;
                default:
                    listener.onFailure(113, msg);
                    break;
            }
        });
    }

    /**
     * Every failing check writes under the same key false, so the map holds at most one entry and
     * the last failing check wins: an empty notify URL plus an empty role name yields only the
     * role-name message, and an empty map means all checks passed. String.valueOf turns null into
     * "null", so the wrapped checks catch only values whose text is empty.
     */
    private HashMap<Boolean, String> checkPayParams(Activity activity, PayParams payParams) {
        HashMap<Boolean, String> map = new HashMap<>();
        if (TextUtils.isEmpty(payParams.getNotifyUrl())) {
            map.put(false, "请检查支付回传地址");
        }

        if (TextUtils.isEmpty(payParams.getGorder())) {
            map.put(false, "请检查订单id");
        }

        if (TextUtils.isEmpty(payParams.getProductID())) {
            map.put(false, "请检查商品id");
        }

        if (TextUtils.isEmpty(String.valueOf(payParams.getMoney()))) {
            map.put(false, "请检查金额");
        }

        if (TextUtils.isEmpty(String.valueOf(payParams.getRoleID()))) {
            map.put(false, "请检查角色id");
        }

        if (TextUtils.isEmpty(String.valueOf(payParams.getServerID()))) {
            map.put(false, "请检查服务器id");
        }
        if (TextUtils.isEmpty(String.valueOf(payParams.getServerName()))) {
            map.put(false, "请检查服务器名称");
        }

        if (TextUtils.isEmpty(String.valueOf(payParams.getRoleName()))) {
            map.put(false, "请检查角色名称");
        }
        return map;
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 元宝支出情况上报
    ///////////////////////////////////////////////////////////////////////////
    public void ingotConsumption(IngotsParams ingotsParams) {
        // Copies the game's snake_case ingot fields into the controller's entity one by one; the
        // entity is written fully qualified because of the imported class with the same simple
        // name, and the argument is not null-checked.
        com.torritor.fx.sdk.core.entity.IngotsParams params = new com.torritor.fx.sdk.core.entity.IngotsParams();

        params.setRoleId(ingotsParams.getRole_id());
        params.setRoleName(ingotsParams.getRole_name());
        params.setServerId(ingotsParams.getServer_id());
        params.setServerName(ingotsParams.getServer_name());
        params.setType(ingotsParams.getType());
        params.setTradeCount(ingotsParams.getTrade_count());
        params.setRemainCount(ingotsParams.getRemain_count());
        params.setItemName(ingotsParams.getItem_name());
        params.setItemCount(ingotsParams.getItem_count());
        params.setTradeDesc(ingotsParams.getTrade_desc());
        params.setTradeTime(ingotsParams.getTrade_time());

        instance.ingotConsumption(params);
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 退出游戏
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public void onBackGameEntranceBefore() {

    }

    public void exit(Activity activity) {
        // Hands the exit flow entirely to the controller.
        instance.exitApp(activity);
    }

    /**
     * 在各项数据项发生变化时调用，按上报类型上报角色数据，未定义的类型不上报
     */
    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        Log.w(TAG, "submitRoleInfo: " + params.getReportType());
        Report type = null;
        // Report type codes map one to one onto Report constants; 6 has no mapping, so for example
        // type 4 sends ENTER_GAME while 6, like any unknown code, returns without reporting.
        switch (params.getReportType()) {
            case 1:
                type = Report.SELECT_SERVER_PAGE;
                break;
            case 2:
                type = Report.CREATE_ROLE_PAGE;
                break;
            case 3:
                type = Report.CREATE_ROLE;
                break;
            case 4:
                type = Report.ENTER_GAME;
                break;
            case 5:
                type = Report.UPGRADE_LEVEL;
                break;
            case 7:
                type = Report.UPGRADE_POWER;
                break;
            case 8:
                type = Report.TOTAL_RECHARGE;
                break;
            case 9:
                type = Report.FX_TUTORIAL_FINISH;
                break;
            case 10:
                type = Report.FX_LEVEL_FINISH;
                break;
            case 11:
                type = Report.FX_QUEST_FINISH;
                break;
            case 12:
                type = Report.FX_OPEN_MALL;
                break;
            default:
                return;
        }
        Log.w(TAG, "submitRoleInfo: " + type + "\n" + AppUtil.toJson(params));
        // The role snapshot is rebuilt from params on every call, then sent with the mapped type.
        instance.reportedData(type, makeRoleMsg(activity, params));
    }

    ////////////////////////////////////////////////////////////////////////////
    //// 游戏行为数据上报
    //////////////////////////////////////////////////////////////////////////////
    public void reportGameBehaviorEvent(Map<String, Object> map) {
        Log.d(TAG, "reportGameBehaviorEvent: ");
        // Passed through as is; the map's keys and values are left to the controller.
        instance.reportGameBehaviorEvent(map);
    }

    /**
     * Each optional field is set inside its own try, so a bad value only skips that field with a
     * warning and the rest still go out. For example, a role level of "abc" leaves the level unset
     * while money, VIP level and the identity fields are still filled.
     */
    private RoleMessage makeRoleMsg(Activity activity, GameRoleParams params) {
        RoleMessage roleMessage = new RoleMessage();
        String createTime = params.getServerCreatedTime();
        Log.w(TAG, "makeRoleMsg: " + AppUtil.toJson(params));
        // A null result from the date parser leaves the server creation time unset instead of
        // failing the report.
        Date serverCreatedTime = AppUtil.TimeUtil.forDate(createTime);
        if (serverCreatedTime != null) {
            roleMessage.setServerCreatedTime(serverCreatedTime);
            Log.d(TAG, "创服日期 : " + serverCreatedTime.getTime());
        }

        try {
            // Any exception from converting the level is caught below, leaving the level unset.
            Integer level = Integer.valueOf(params.getRoleLevel());
            roleMessage.setLevel(level);
        } catch (Exception e) {
            Log.w(TAG, "report：等级为 " + params.getRoleLevel());
        }

        try {
            // A failed conversion leaves money unset; the same pattern follows for battle power,
            // total recharge, VIP level and turn level.
            roleMessage.setMoney(BigDecimal.valueOf(params.getRoleBalance()));
        } catch (Exception e) {
            Log.w(TAG, "report：金额为 " + params.getRoleBalance());
        }

        try {
            roleMessage.setBattlePower(Long.valueOf(params.getBattle_power()));
        } catch (Exception e) {
            Log.w(TAG, "report：战力值为 " + params.getBattle_power());
        }

        try {
            roleMessage.setTotalRecharge(BigDecimal.valueOf(params.getTotal_recharge()));
        } catch (Exception e) {
            Log.w(TAG, "report：总充值总计(单位元)为 " + params.getTotal_recharge());
        }

        try {
            roleMessage.setVipLevel(Integer.valueOf(params.getRoleVipLevel()));
        } catch (Exception e) {
            Log.w(TAG, "report：vip等级为 " + params.getRoleVipLevel());
        }

        try {
            roleMessage.setTurnLevel(Integer.valueOf(params.getTurnLevel()));
        } catch (Exception e) {
            Log.w(TAG, "report：转生次数为 " + params.getTurnLevel());
        }

        try {
            // From here on the values are copied without conversion, yet each setter is still
            // wrapped so that any exception skips only that one field.
            roleMessage.setProfessionId(params.getProfessionId());
        } catch (Exception e) {
            Log.w(TAG, "report：职业id为 " + params.getProfessionId());
        }

        try {
            roleMessage.setProfessionName(params.getProfessionName());
        } catch (Exception e) {
            Log.w(TAG, "report：职业Name为 " + params.getProfessionName());
        }

        try {
            roleMessage.setFxGameroleSum(params.getFxGameroleSum());
        } catch (Exception e) {
            Log.w(TAG, "report：创角总数为 " + params.getFxGameroleSum());
        }

        try {
            roleMessage.setFxSectionType(params.getFxSectionType());
        } catch (Exception e) {
            Log.w(TAG, "report：关卡类型为 " + params.getFxSectionType());
        }

        try {
            roleMessage.setFxMainSectionNo(params.getFxMainSectionNo());
        } catch (Exception e) {
            Log.w(TAG, "report：关卡序号为 " + params.getFxMainSectionNo());
        }
        try {
            roleMessage.setFxSectionValue(params.getFxSectionValue());
        } catch (Exception e) {
            Log.w(TAG, "report：关卡价值为 " + params.getFxSectionValue());
        }

        try {
            roleMessage.setFxSectionName(params.getFxSectionName());
        } catch (Exception e) {
            Log.w(TAG, "report：关卡名称为 " + params.getFxSectionName());
        }

        try {
            roleMessage.setFxSectionId(params.getFxSectionId());
        } catch (Exception e) {
            Log.w(TAG, "report：关卡id为 " + params.getFxSectionId());
        }

        try {
            roleMessage.setFxSectionSum(params.getFxSectionSum());
        } catch (Exception e) {
            Log.w(TAG, "report：当前总共关卡数为 " + params.getFxSectionSum());
        }

        try {
            roleMessage.setFxQuestType(params.getFxQuestType());
        } catch (Exception e) {
            Log.w(TAG, "report：任务类型为 " + params.getFxQuestType());
        }

        try {
            roleMessage.setFxQuestValue(params.getFxQuestValue());
        } catch (Exception e) {
            Log.w(TAG, "report：任务价值为 " + params.getFxQuestValue());
        }

        try {
            roleMessage.setFxQuestId(params.getFxQuestId());
        } catch (Exception e) {
            Log.w(TAG, "report：任务id为 " + params.getFxQuestId());
        }

        try {
            roleMessage.setFxQuestName(params.getFxQuestName());
        } catch (Exception e) {
            Log.w(TAG, "report：任务名称为 " + params.getFxQuestName());
        }

        try {
            roleMessage.setFxShopId(params.getFxShopId());
        } catch (Exception e) {
            Log.w(TAG, "report：商城id为 " + params.getFxShopId());
        }

        try {
            roleMessage.setFxLevelItemType(params.getFxLevelItemType());
        } catch (Exception e) {
            Log.w(TAG, "report：升级标的为 " + params.getFxLevelItemType());
        }

        try {
            roleMessage.setFxLevelItemId(params.getFxLevelItemId());
        } catch (Exception e) {
            Log.w(TAG, "report：升级目标ID为 " + params.getFxLevelItemId());
        }


        // The identity fields are set last and without guards; userId comes from the last
        // successful login and accessToken from the deprecated initUserInfo, and either may be
        // null.
        return roleMessage.setUserId(userId).setRoleId(params.getRoleId())
                .setRoleName(params.getRoleName()).setServerId(params.getServerId())
                .setServerName(params.getServerName()).setGuild(params.getRoleUnionName())
                .setAccessToken(accessToken).setRoleCreateTime(params.getRoleCreateTime());
    }


    public void showFloatView(Activity activity) {
        Log.d(TAG, "showFloatView: ");
        // The float view is tied to the given activity by the controller.
        instance.showFloat(activity);
    }

    public void dismissFloatView(Activity activity) {
        Log.d(TAG, "dismissFloatView: ");
        // The activity is not passed on; the controller dismisses its current float view.
        instance.dismissFloat();
    }

    ///////////////////////////////////////////////////////////////////////////
    /// 扩展接口
    ///////////////////////////////////////////////////////////////////////////

    @Deprecated
    public void extendFunction(Activity activity, int extendFunc, Object customParams, LWCallBackListener apiCallBackListener) {
        Log.d(TAG, "extendFunction: ");
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back presses are forwarded so the controller can react to them inside its own views.
        instance.onBackPressed(activity);
    }


    public void showTrigAntiIndulgence(Activity activity, int timer, LWCallBackListener listener) {

    }

    ///////////////////////////////////////////////////////////////////////////
    /// 实名认证
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public void setRealNameCallbackListener(Activity activity, LWCallBackListener authenticationCallBack) {
        Log.d(TAG, "setRealNameCallbackListener: ");
    }


    public void isVip(String user_id, LWCallBackListener<Boolean> vipQueryCallBackListener) {
        Log.d(TAG, "isVip: ");
        // user_id is not sent; the controller's VIP answer is delivered straight to onSuccess, and
        // no failure path exists here.
        instance.isVIP(vipQueryCallBackListener::onSuccess);
    }

    public void showVipWindow(Context context) {
        Log.d(TAG, "showVipWindow: ");
        instance.showVIPCustomerWindow(context);
    }

    public void getDeviceId(Context context, LWCallBackListener listener) {
        Log.d(TAG, "getDeviceId: ");
        // The controller's oaid is wrapped by AppUtil.json under the key "oaid" before it reaches
        // the listener.
        instance.getDeviceId(context, oaid -> listener.onSuccess(AppUtil.json("oaid", oaid)));
    }


    public void getSDKInfo(Context context, LWCallBackListener listener) {
        Log.d(TAG, "getSDKInfo: ");
        // On success every SDK info field is copied into a JSONObject under short lowercase keys;
        // on failure the controller message is reported with code -1.
        instance.getSDkInfo((success, fxSdkInfo, msg) -> {
            if (success) {
                try {
                    JSONObject object = new JSONObject();
                    // AppKey
                    object.put("appid", fxSdkInfo.getAppKey());
                    // 渠道号
                    object.put("jhchannel", fxSdkInfo.getChannel());
                    // 客户端ip
                    object.put("inip", fxSdkInfo.getInIp());
                    // 设备类型
                    object.put("devicetype", fxSdkInfo.getDeviceType());
                    // 网络模式
                    object.put("network", fxSdkInfo.getNetwork());
                    // 运营商
                    object.put("op", fxSdkInfo.getOp());
                    // 操作系统
                    object.put("os", fxSdkInfo.getOs());
                    // 操作系统版本
                    object.put("osversion", fxSdkInfo.getOsVersion());
                    // 游戏版本
                    object.put("gameversion", fxSdkInfo.getGameVersion());
                    // sdk版本
                    object.put("sdkversion", fxSdkInfo.getSdkVersion());
                    // idfv
                    object.put("idfv", fxSdkInfo.getIdfv());
                    // 安卓AndroidId
                    object.put("androidid", fxSdkInfo.getAndroidId());
                    // 安卓唯一标识符
                    object.put("imei", fxSdkInfo.getImei());
                    // oaid
                    object.put("oaid", fxSdkInfo.getOaid());
                    // 苹果广告标识
                    object.put("idfa", fxSdkInfo.getIdfa());
                    // Reached only when every put succeeds; a JSONException is only printed, and
                    // in that case the listener receives no callback.
                    listener.onSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                listener.onFailure(-1, msg);
            }

        });
    }

    public void cancellationAccount(RoleMessage roleMessage, LWCallBackListener callBackListener) {
        // A status of 1 means success; any other status is passed through unchanged as the failure
        // code together with the controller message.
        instance.cancellationAccount(roleMessage, (status, msg) -> {
            if (status == 1) {
                callBackListener.onSuccess("账户注销成功");
            } else {
                callBackListener.onFailure(status, msg);
            }
        });
    }

    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener) {
        // Same ad request with a completion listener; the overload below has no listener, so its
        // caller gets no play-finished notice.
        instance.showStimulateAd(activity, params, listener);
    }

    public void showStimulateAd(Activity activity, RequestParams params) {
        instance.showStimulateAd(activity, params);
    }

    public void preloadStimulateAd(Activity activity, RequestParams params) {
        // Loads the ad ahead of time so a later showStimulateAd call with the same params can play
        // without waiting for a load.
        instance.preloadStimulateAd(activity, params);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Each lifecycle override below forwards its arguments unchanged, so the host activity
        // must call every one of them for the controller to track its state.
        instance.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        instance.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        instance.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        instance.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        instance.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        instance.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        instance.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        instance.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded with their request and result codes unchanged, so the
        // controller can pick out results for flows it started itself.
        instance.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded unchanged, so the controller sees the grants for
        // permissions it asked for.
        instance.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        instance.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        instance.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        instance.onWindowFocusChanged(activity, hasFocus);
    }
}
