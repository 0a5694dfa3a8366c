/*
 * Adapts the game-facing platform interface to an SDK object that each subclass supplies through
 * makeInstance. Most calls convert the caller's entities and enums into the SDK's own types,
 * delegate to the single sdkInstance built in the constructor, and convert the SDK's callbacks
 * back into the caller's listener types. The Application passed to initApplication is kept and
 * read again when a login result is turned into auth info, so initApplication has to run before
 * login results arrive. Login is gated by a user-protocol screen, and lifecycle events reach the
 * SDK after the base class has handled them.
 */
package com.torritor.fx.platform.sy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxFeedBackBean;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.CallbackListener;
import com.torritor.fx.sdk.core.listener.CallbackStatusListener;
import com.torritor.fx.sdk.core.listener.CancellationAccountCallback;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayFinishListener;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayOnReloadListener;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.RegisterCallback;
import com.torritor.fx.sdk.core.listener.RequestOAIDCallback;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.listener.SwitchAccountListener;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.model.PreloadCallback;
import com.torritor.sy.sdk.core.fun.UriTipDialog;
import com.torritor.sy.sdk.core.fun.extra.entity.SyFeedBackBean;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.listener.SyCallbackStatusListener;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 中央包到多渠道的适配
 */
public abstract class BaseSyPlatform extends AbstractPlatformInterface {

    /**
     * Log tag shared by the reporting methods below, so their info and error lines can be filtered
     * together.
     */
    private static final String TAG_BASE_SY_PLATFORM = "fx-baseSyPlatform";

    /**
     * Created once per platform object and never replaced; nearly every override below routes its
     * work through this one SDK instance, so its state is shared across login, pay, ads and
     * lifecycle calls.
     */
    private final SdkFactory sdkInstance;
    /**
     * Null until initApplication runs; the login callback reads it to look up game id, secret and
     * channel.
     */
    private Application application;

    /**
     * makeInstance is called from this base constructor, so it runs before any subclass field
     * initializers; implementations must not depend on their own instance fields. Debug mode is
     * switched off on every new instance.
     */
    public BaseSyPlatform() {
        sdkInstance = makeInstance();
        sdkInstance.setDebug(false);
    }

    /**
     * Subclasses return the concrete SDK here; it is called exactly once, from the constructor.
     */
    protected abstract SdkFactory makeInstance();

    @Override
    public void showTip(Context context) {
        // The base class handles its own tip first, then the SDK's URI tip dialog is shown on the
        // same context.
        super.showTip(context);
        UriTipDialog.show(context);
    }

    @Override
    public void initApplication(Application application) {
        // The Application is stored before the SDK is initialized with it, so later callbacks can
        // reuse it.
        this.application = application;
        sdkInstance.init(application);
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        // The SDK's completion is adapted to a no-argument lambda that only calls
        // listener.finish(); nothing else is reported back.
        sdkInstance.showSplashView(activity, () -> listener.finish());
    }

    @Override
    public void init(Activity activity, FxInitConfig initConfig, InitCallback initCallback) {
        // The splash is not requested during init; showSplashView is the separate entry point that
        // shows it.
        SyInitConfig config = new SyInitConfig().setShowSplash(false);
        sdkInstance.init(activity, config, () -> {
            // The shared user state is marked initialized before initFinish fires, so code running
            // inside the game's callback already sees init as done.
            FxUserBean.getInstance().setIsInit(true);
            initCallback.initFinish();
        });
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        // Registers a translator: each SDK login result becomes an FxResult plus auth info before
        // reaching the game's callback. No login outcome is returned from login() itself; this
        // lambda is the only path in this class that forwards one.
        sdkInstance.setLoginCallback((result, info, userName, isVip) -> {
            // UNKNOWN is the default, so NONE and any result not listed in the switch both reach
            // the game as UNKNOWN.
            FxResult fxResult = FxResult.UNKNOWN;
            switch (result) {
                case SUCCESS:
                    fxResult = FxResult.SUCCESS;
                    break;
                case FAILURE:
                    fxResult = FxResult.FAILURE;
                    break;
                case CANCEL:
                    fxResult = FxResult.CANCEL;
                    break;
                case NONE:
                    fxResult = FxResult.UNKNOWN;
                    break;
            }
            // Auth info stays null when the SDK supplies no info, for example on a failed or
            // cancelled login, so the callback must accept a null.
            FxAuthInfo authInfo = null;
            if (info != null) {
                // The numeric user id is turned into a string, e.g. 10086 becomes "10086". The
                // extra info comes from the SDK app key, and game id, secret and channel come from
                // the inherited params field read with the stored application, which is why
                // initApplication must have run first.
                authInfo = new FxAuthInfo(info.getAuthorizeCode(), String.valueOf(info.getUserId()), info.getUserName())
                        .setExtInfo(SyGlobalUtils.syUtil().appKey())
                        .setGameId(params.getGameId(application))
                        .setGameSecret(params.getGameSecret(application))
                        .setChannel(params.getPlatformId(application));
            }
            callback.loginResult(fxResult, authInfo, userName, isVip);

        });
    }


    /**
     * Registration is reported through the login-shaped callback as a SUCCESS; there is no
     * authorize code, and null goes in the last argument.
     */
    public void setRegisterCallback(RegisterCallback callback) {
        sdkInstance.setRegisterCallBack((userId, userName) -> {
            FxAuthInfo info = new FxAuthInfo(null, userId, userName);
            callback.loginResult(FxResult.SUCCESS, info, null);
        });
    }

    /**
     * The game's call opens the protocol screen, and the SDK login starts only from its agree
     * branch, so the agreement result decides whether login happens at all.
     */
    @Override
    public void login(Activity activity) {
        // sy 登录前须同意用户协议: 同意后登录, 拒绝（退出游戏）则退出
        UserProtocolActivity.toSkip(activity, new OnUserProtocolResponseListener() {
            @Override
            public void agree() {
                sdkInstance.login(activity);
            }

            @Override
            public void unAgree() {
                SyGlobalUtils.syUtil().exitApp(activity);
            }
        });
    }

    /**
     * Only the user name, token and id go to the SDK; the activity argument is not passed along.
     */
    @Override
    @Deprecated
    public void initUserInfo(Activity activity, String userName, String accessToken, String userId) {
        sdkInstance.initUserInfo(userName, accessToken, userId);
    }

    /**
     * Copies the platform pay parameters into the SDK's PayInfo field by field. The game's trade
     * number becomes the SDK order id, and the sign travels in the extra field.
     */
    @Override
    public void pay(Activity activity, PlatformPayParams payParams, PayResultListener listener) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId(payParams.getCpTradeNo());
        payInfo.setRoleId(payParams.getAppRoleId());
        payInfo.setRoleName(payParams.getAppRoleName());
        payInfo.setServerId(payParams.getServerId());
        payInfo.setProductId(payParams.getProductId());
        payInfo.setProductName(payParams.getProduct());
        payInfo.setNotifyUrl(payParams.getNotifyUrl());
        payInfo.setRate(payParams.getExchangeRate());
        // The total fee is reduced to its whole-number part with intValue before it is wrapped, so
        // a fee of 30 becomes BigDecimal 30 and any fractional part is dropped.
        payInfo.setAmount(BigDecimal.valueOf(payParams.getTotalFee().intValue()));
        payInfo.setExtra(payParams.getSign());
        // The SDK's repeat-order flag is handed to the listener unchanged together with the mapped
        // result.
        sdkInstance.pay(activity, payInfo, (result, repeatOrder) -> {
            // NONE stays the result for any SDK value outside SUCCESS, FAILURE and CANCEL.
            FxPayResult payResult = FxPayResult.NONE;
            switch (result) {

                case SUCCESS:
                    payResult = FxPayResult.SUCCESS;
                    break;
                case FAILURE:
                    payResult = FxPayResult.FAILURE;
                    break;
                case CANCEL:
                    payResult = FxPayResult.CANCEL;
                    break;
            }
            listener.finish(payResult, repeatOrder);
        });
    }

    /**
     * Maps the game's report enum to the SDK's enum, then copies the role message into the SDK's
     * RoleMessage type.
     */
    @Override
    public void reportedData(Report report, RoleMessage roleMsg) {
        // The fully qualified name keeps the SDK's Report apart from the imported game-side Report
        // with the same simple name.
        com.torritor.sy.sdk.core.entity.Report type;
        switch (report) {
            case SELECT_SERVER_PAGE:
                type = com.torritor.sy.sdk.core.entity.Report.SELECT_SERVER_PAGE;
                break;
            case CREATE_ROLE_PAGE:
                type = com.torritor.sy.sdk.core.entity.Report.CREATE_ROLE_PAGE;
                break;
            case CREATE_ROLE:
                type = com.torritor.sy.sdk.core.entity.Report.CREATE_ROLE;
                break;
            case ENTER_GAME:
                type = com.torritor.sy.sdk.core.entity.Report.ENTER_GAME;
                break;
            case UPGRADE_LEVEL:
                type = com.torritor.sy.sdk.core.entity.Report.UPGRADE_LEVEL;
                break;
            case UPGRADE_POWER:
                type = com.torritor.sy.sdk.core.entity.Report.UPGRADE_POWER;
                break;
            case TOTAL_RECHARGE:
                type = com.torritor.sy.sdk.core.entity.Report.TOTAL_RECHARGE;
                break;
            // The FX_-prefixed game values map to SDK values without the prefix, e.g.
            // FX_TUTORIAL_FINISH to TUTORIAL_FINISH.
            case FX_TUTORIAL_FINISH:
                type = com.torritor.sy.sdk.core.entity.Report.TUTORIAL_FINISH;
                break;
            case FX_LEVEL_FINISH:
                type = com.torritor.sy.sdk.core.entity.Report.LEVEL_FINISH;
                break;
            case FX_QUEST_FINISH:
                type = com.torritor.sy.sdk.core.entity.Report.QUEST_FINISH;
                break;
            case FX_OPEN_MALL:
                type = com.torritor.sy.sdk.core.entity.Report.OPEN_MALL;
                break;
            // Any report type without a mapping above returns early, so it is neither logged nor
            // sent to the SDK.
            default:
                return;
        }
        Log.i(TAG_BASE_SY_PLATFORM, "reportedData: " + report);
        // The SDK app key is added to the role data, and fields with an Fx prefix on the game side
        // are copied into unprefixed setters, e.g. getFxQuestId into setQuestId.
        sdkInstance.reportedData(type, new com.torritor.sy.sdk.core.entity.RoleMessage()
                .setAppKey(SyGlobalUtils.syUtil().appKey())
                .setRoleId(roleMsg.getRoleId())
                .setRoleName(roleMsg.getRoleName())
                .setServerId(roleMsg.getServerId())
                .setServerName(roleMsg.getServerName())
                .setLevel(roleMsg.getLevel())
                .setGuild(roleMsg.getGuild())
                .setMoney(roleMsg.getMoney())
                .setBattlePower(roleMsg.getBattlePower())
                .setTotalRecharge(roleMsg.getTotalRecharge())
                .setAccessToken(roleMsg.getAccessToken())
                .setVipLevel(roleMsg.getVipLevel())
                .setServerCreatedTime(roleMsg.getServerCreatedTime())
                .setTurnLevel(roleMsg.getTurnLevel())
                .setProfessionId(roleMsg.getProfessionId())
                .setProfessionName(roleMsg.getProfessionName())
                .setGameRoleSum(roleMsg.getFxGameroleSum())
                .setSectionType(roleMsg.getFxSectionType())
                .setMainSectionNo(roleMsg.getFxMainSectionNo())
                .setSectionValue(roleMsg.getFxSectionValue())
                .setSectionName(roleMsg.getFxSectionName())
                .setSectionId(roleMsg.getFxSectionId())
                .setSectionSum(roleMsg.getFxSectionSum())
                .setQuestType(roleMsg.getFxQuestType())
                .setQuestId(roleMsg.getFxQuestId())
                .setQuestValue(roleMsg.getFxQuestValue())
                .setQuestName(roleMsg.getFxQuestName())
                .setShopId(roleMsg.getFxShopId())
                .setLevelItemType(roleMsg.getFxLevelItemType())
                .setLevelItemId(roleMsg.getFxLevelItemId())
        );
    }

    @Override
    public void reportGameBehaviorEvent(Map<String, Object> params) {
        // Everything, including the JSON logging, sits inside the try, so no failure here reaches
        // the caller.
        try {
            Log.i(TAG_BASE_SY_PLATFORM, "reportGameBehaviorEvent: " + new Gson().toJson(params));
            // The SDK expects a HashMap; a map of any other type fails the cast, the catch below
            // logs it, and the event is dropped.
            sdkInstance.reportGameBehaviorEvent((HashMap<String, Object>) params);
        } catch (Throwable throwable) {
            Log.e(TAG_BASE_SY_PLATFORM, "reportGameBehaviorEvent error");
            throwable.printStackTrace();
        }
    }

    @Override
    public void exitApp(Activity activity) {
        sdkInstance.exitApp(activity);
    }

    /**
     * The base class stores the callback first, then the SDK gets a method reference so its logout
     * notification calls callback.logout directly.
     */
    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        super.setLogoutCallback(callback);
        sdkInstance.setLogoutCallback(callback::logout);
    }

    @Override
    public void setSwitchingAccountListener(SwitchAccountListener listener) {
        super.setSwitchingAccountListener(listener);
        // The SDK's switch-account notification is bound to switchAccountYes on the game's
        // listener.
        sdkInstance.setSwitchAccountCallback(listener::switchAccountYes);
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        sdkInstance.switchAccount(activity);
    }

    @Override
    public void onShowFloatWidget(Activity activity) {
        super.onShowFloatWidget(activity);
        sdkInstance.floatPopupShow(activity);
    }

    @Override
    public void onCloseFloatWidget() {
        super.onCloseFloatWidget();
        sdkInstance.floatPopupDismiss();
    }

    /**
     * The SDK's VIP answer is handed to the game's callback through invoke without any conversion.
     */
    @Override
    public void isVIP(CallbackListener<Boolean> callback) {
        super.isVIP(callback);
        sdkInstance.isVIP(callback::invoke);
    }

    @Override
    public void showVIPCustomerWindow(Context context) {
        super.showVIPCustomerWindow(context);
        sdkInstance.showVIPWindows(context);
    }

    /**
     * The device id the game asks for is the SDK's OAID; the context is used only by the base
     * class.
     */
    @Override
    public void getDeviceId(Context context, RequestOAIDCallback callback) {
        super.getDeviceId(context, callback);
        sdkInstance.getOAID(callback::invoke);
    }

    @Override
    public void logout(boolean isGameLobby) {
        super.logout(isGameLobby);
        // isGameLobby is passed through, and the second argument is always true here.
        sdkInstance.logout(isGameLobby, true);
    }

    /**
     * Builds the SDK request from the game's ad parameters; unlike showStimulateAd, no CP trade
     * number is copied for a preload.
     */
    @Override
    public void preloadStimulateAd(Activity context, RequestParams params) {
        super.preloadStimulateAd(context, params);
        com.torritor.sy.sdk.core.entity.RequestParams requestParams = new com.torritor.sy.sdk.core.entity.RequestParams()
                .setUserId(params.getUserId())
                .setRoleId(params.getRoleId())
                .setRoleName(params.getRoleName())
                .setServerId(params.getServerId())
                .setServerName(params.getServerName())
                .setAdCodeId(params.getAdCodeId())
                .setRewardAmount(params.getRewardAmount())
                .setRewardName(params.getRewardName());
        sdkInstance.preloadStimulateAd(context, requestParams);
    }

    /**
     * Adapts the rewarded-ad show call. The request carries the CP trade number as well as the
     * preload fields.
     */
    @Override
    public void showStimulateAd(Activity context, RequestParams params, OnInnerAdPlayFinishListener listener) {
        super.showStimulateAd(context, params, listener);
        com.torritor.sy.sdk.core.entity.RequestParams requestParams = new com.torritor.sy.sdk.core.entity.RequestParams()
                .setUserId(params.getUserId())
                .setRoleId(params.getRoleId())
                .setRoleName(params.getRoleName())
                .setServerId(params.getServerId())
                .setServerName(params.getServerName())
                .setAdCodeId(params.getAdCodeId())
                .setRewardAmount(params.getRewardAmount())
                .setCpTradeSn(params.getCpTradeSn())
                .setRewardName(params.getRewardName());
        // Listeners that can reload get a full adapter for reload, failure and finish; any other
        // listener only receives playFinish through a method reference.
        if (listener instanceof OnInnerAdPlayOnReloadListener) {
            sdkInstance.showStimulateAd(context, requestParams, new com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayOnReloadListener() {
                @Override
                public void reload(PreloadCallback mainPreloadCallback) {
                    ((OnInnerAdPlayOnReloadListener) listener).reload(new com.torritor.fx.sdk.core.listener.PreloadCallback() {
                        @Override
                        public boolean isPreloadSuccess() {
                            return mainPreloadCallback.isPreloadSuccess();
                        }

                        @Override
                        public void show() {
                            mainPreloadCallback.show();
                        }
                    });
                }

                @Override
                public void onFailure(com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayOnReloadListener.Error error) {
                    // err stays null when the SDK error matches none of the four cases, and that
                    // null is passed to the game's onFailure.
                    OnInnerAdPlayOnReloadListener.Error err = null;
                    switch (error) {
                        case NOT_LOGIN:
                            err = OnInnerAdPlayOnReloadListener.Error.NOT_LOGIN;
                            break;
                        case NOT_NETWORK:
                            err = OnInnerAdPlayOnReloadListener.Error.NOT_NETWORK;
                            break;
                        case AD_NOT_READY:
                            err = OnInnerAdPlayOnReloadListener.Error.AD_NOT_READY;
                            break;
                        case INNER_AD_ERROR:
                            err = OnInnerAdPlayOnReloadListener.Error.INNER_AD_ERROR;
                            break;
                    }
                    ((OnInnerAdPlayOnReloadListener) listener).onFailure(err);
                }

                @Override
                public void playFinish() {
                    listener.playFinish();
                }
            });
        } else {
            sdkInstance.showStimulateAd(context, requestParams, listener::playFinish);
        }

    }

    /**
     * Copies each SDK info field into a new FxSdkInfo; the success flag and error are passed
     * through unchanged.
     */
    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        super.getSDkInfo(callback);
        sdkInstance.getSDkInfo((success, info, error) ->
                callback.loadMsg(success, new FxSdkInfo()
                        .setAppKey(info.getAppKey())
                        .setChannel(info.getChannel())
                        .setInIp(info.getInIp())
                        .setDeviceType(info.getDeviceType())
                        .setNetwork(info.getNetwork())
                        .setOp(info.getOp())
                        .setOs(info.getOs())
                        .setOsVersion(info.getOsVersion())
                        .setGameVersion(info.getGameVersion())
                        .setSdkVersion(info.getSdkVersion())
                        .setIdfv(info.getIdfv())
                        .setAndroidId(info.getAndroidId())
                        .setImei(info.getImei())
                        .setIdfa(info.getIdfa())
                        .setOaid(info.getOaid())
                        .setExtra(info.getExtra()), error));
    }

    /**
     * Only server id and name, role id and name, and role creation time are copied for account
     * cancellation, far fewer fields than reportedData sends.
     */
    @Override
    public void cancellationAccount(RoleMessage roleMsg, CancellationAccountCallback callback) {
        super.cancellationAccount(roleMsg, callback);
        com.torritor.sy.sdk.core.entity.RoleMessage roleMessage = new com.torritor.sy.sdk.core.entity.RoleMessage();
        roleMessage.setServerId(roleMsg.getServerId());
        roleMessage.setServerName(roleMsg.getServerName());
        roleMessage.setRoleId(roleMsg.getRoleId());
        roleMessage.setRoleName(roleMsg.getRoleName());
        roleMessage.setRoleCreateTime(roleMsg.getRoleCreateTime());
        // The SDK's code and message reach the game's callback unchanged.
        sdkInstance.cancellationAccount(roleMessage, (code, message) -> callback.cancellationAccountResult(code, message));
    }

    /**
     * Bridges the SDK status listener to the game's listener for the given menu id; success and
     * fail are forwarded as they arrive.
     */
    public void setGameMenuShowCallback(String menuId, CallbackStatusListener<HashMap<String, Object>> callbackListener) {
        sdkInstance.setGameMenuShowCallback(menuId, new SyCallbackStatusListener<HashMap<String, Object>>() {
            @Override
            public void success(HashMap<String, Object> paramMap) {
                callbackListener.success(paramMap);
            }

            @Override
            public void fail(String code, String error) {
                callbackListener.fail(code, error);
            }
        });
    }

    /**
     * Copies the five feedback fields into the SDK's bean; on success the listener receives the
     * string the SDK returns.
     */
    public void submitFeedback(FxFeedBackBean feedBackBean, CallbackStatusListener<String> callbackListener) {
        sdkInstance.submitFeedback(
                new SyFeedBackBean()
                        .setType(feedBackBean.getType())
                        .setContent(feedBackBean.getContent())
                        .setContact(feedBackBean.getContact())
                        .setImages(feedBackBean.getImages())
                        .setExtra(feedBackBean.getExtra()),
                new SyCallbackStatusListener<String>() {
                    @Override
                    public void success(String url) {
                        callbackListener.success(url);
                    }

                    @Override
                    public void fail(String code, String error) {
                        callbackListener.fail(code, error);
                    }
                }
        );
    }

    /**
     * Each lifecycle forwarder below calls the base class first and then the SDK with the same
     * arguments, so base-class handling always comes before the SDK's.
     */
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        sdkInstance.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        sdkInstance.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        sdkInstance.onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        sdkInstance.onStop(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        sdkInstance.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        sdkInstance.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        sdkInstance.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        sdkInstance.onNewIntent(activity, intent);
    }

    /**
     * Request and result codes plus the data intent go to the SDK unchanged, so results for
     * screens the SDK started can reach it.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        sdkInstance.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Permission arrays are passed through as received; the SDK reads its own request codes from
     * them.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        sdkInstance.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        super.onConfigurationChanged(activity, newConfig);
        sdkInstance.onConfigurationChanged(activity, newConfig);
    }

    /**
     * Back presses are forwarded after the base class, leaving the SDK to handle its own open
     * views.
     */
    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        sdkInstance.onBackPressed(activity);
    }
}
