/*
 * Runs rewarded ads for a logged-in user. loadInnerAd asks the server, through pangolinBegin,
 * whether an ad may play, and on status 1 passes the returned orderSn to the InnerAD plugin, which
 * plays or preloads the video. The one orderSn field marks a preloaded ad. preloadStimulateAd sets
 * it, the plugin's load-result listener clears it, and showStimulateAd plays that order directly
 * without asking the server again. loadInnerAd refuses until the plugin reports isInit, so the
 * init methods must run first.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.plugin.ad.StimulateAd;
import com.torritor.sy.sdk.core.plugin.ad.StimulateAdPlugin;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAD;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAdPlugin;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import retrofit2.Call;

public class InnerAdModuleImpl implements StimulateAdApi, ApplicationInit, InnerAdEvent {
    public static final String TAG = "sy-inner-ad";

    private final UtilFactory utilFactory;
    private final StimulateAdPlugin adPlugin;
    private final InnerAdPlugin innerAdPlugin;

    /**
     * A non-empty value means an order was preloaded and has not yet played. It is volatile
     * because server callbacks, plugin listeners and the network-check callback all read or write
     * it.
     */
    private volatile String orderSn = null;

    public InnerAdModuleImpl(UtilFactory utilFactory) {
        this.adPlugin = StimulateAd.singleInstance();
        this.innerAdPlugin = InnerAD.singleInstance();
        this.utilFactory = utilFactory;
        // Registered in the constructor so that every load result the plugin reports clears the
        // cached order. removeCacheOrder ignores which order id it receives.
        innerAdPlugin.registerAdLoadResultListener(this::removeCacheOrder);
    }

    @Override
    public void init(Application application) {
        innerAdPlugin.init(application);
    }

    /**
     * The SyLifecycle annotation tags this method with the initActivity lifecycle type. The
     * Activity-level plugin init goes alongside the Application-level one.
     */
    @SyLifecycle(SyLifeType.initActivity)
    public void init(Activity activity) {
        Log.w(TAG, "头条广告init start");
        innerAdPlugin.init(activity);
    }

    @Override
    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener) {
        // A not-logged-in failure reaches only listeners that implement
        // OnInnerAdPlayOnReloadListener. A plain OnInnerAdPlayFinishListener gets no call at all.
        if (!utilFactory.config().isLogin()) {
            if (listener instanceof OnInnerAdPlayOnReloadListener) {
                ((OnInnerAdPlayOnReloadListener) listener).onFailure(OnInnerAdPlayOnReloadListener.Error.NOT_LOGIN);
            }
            Log.d(TAG, "showStimulateAd: 还未登录");
            return;
        }
        // The user id is set before the network check, so both the cached path and the server path
        // carry it.
        params.setUserId(String.valueOf(utilFactory.config().getUserId()));
        utilFactory.system().checkNetWork(connected -> {
            if (!connected) {
                Log.d(TAG, "showStimulateAd: 没有网络");
                if (listener instanceof OnInnerAdPlayOnReloadListener) {
                    ((OnInnerAdPlayOnReloadListener) listener).onFailure(OnInnerAdPlayOnReloadListener.Error.NOT_NETWORK);
                }
                return;
            }
            // With a preloaded order, the server round trip is skipped and the stored orderSn goes
            // straight to the plugin.
            if (isCache()) {
                showStimulateAdForSDK(activity, params, orderSn, listener);
            } else {
                if (TextUtils.isEmpty(params.getCpTradeSn())) {
                    params.setCpTradeSn(this.orderSn);
                }
                // Playback starts only if the server answers status 1, using the order number from
                // that answer.
                loadInnerAd(activity, params, (act, p, orderSn) -> showStimulateAdForSDK(act, p, orderSn, listener));
            }
        });
    }

    @Override
    public void preloadStimulateAd(Activity activity, RequestParams params) {
        // Returning early while an order is cached keeps at most one preloaded ad pending at a
        // time.
        if (isCache()) {
            Log.d(TAG, "preloadStimulateAd: 已有缓存还未消耗，" + orderSn);
            return;
        }
        if (!utilFactory.config().isLogin()) {
            Log.d(TAG, "preloadStimulateAd: 还未登录");
            return;
        }
        params.setUserId(String.valueOf(utilFactory.config().getUserId()));
        // On approval, the order is recorded before the plugin preloads, so isCache is already
        // true when a later showStimulateAd runs.
        loadInnerAd(activity, params, (act, p, orderSn) -> {
            Log.d(TAG, String.format("preloadStimulateAd: 去缓存 :%s  orderSn: %s", p.getAdCodeId(), orderSn));
            recordCacheOrder(orderSn);
            innerAdPlugin.preload(act, p, orderSn);
        });
    }

    private boolean isInit() {
        return innerAdPlugin.isInit();
    }

    private boolean isInstance() {
        return InnerAD.isInstance();
    }

    private void showStimulateAdForSDK(Activity activity, RequestParams params, String orderSn, OnInnerAdPlayFinishListener listener) {
        innerAdPlugin.loadRewardAdVideo(activity, params, orderSn, listener);
    }

    /**
     * This plugin type id is sent as the request type in loadInnerAd.
     */
    private Integer getSDKType() {
        return innerAdPlugin.sdkTypeId();
    }

    /**
     * Failed preconditions are passed to logCheckFailure, which writes them to the log. checkCallback
     * runs only when the server answers with status 1.
     */
    public void loadInnerAd(Activity activity, RequestParams params, LoadAdBeforeCheckCallback checkCallback) {
        // Logging the params is wrapped so that a serialization failure cannot stop the load.
        try {
            Log.w(TAG, "loadInnerAd: " + utilFactory.gson().toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each failed check below only writes a log line through logCheckFailure. The caller's
        // callback is never called, so a listener waiting on showStimulateAd hears nothing.
        if (!isInstance()) {
            logCheckFailure(activity, "未配置 内置广告 SDK插件");
            return;
        }
        if (!utilFactory.config().isLogin()) {
            logCheckFailure(activity, "未登录");
            return;
        }
        if (TextUtils.isEmpty(params.getAdCodeId())) {
            logCheckFailure(activity, "必须配置广告Id");
            return;
        }
        if (TextUtils.isEmpty(params.getRewardName()) || params.getRewardAmount() == null || params.getRewardAmount() < 0) {
            logCheckFailure(activity, "必须配置奖励名称和数量");
        }
        if (!isInit()) {
            logCheckFailure(activity, "需要初始化后才可以调起");
            return;
        }
        String appKey = utilFactory.base().appKey();
        if (TextUtils.isEmpty(appKey)) {
            logCheckFailure(activity, "请在清单文件中配置 SY_APP_KEY 后重试");
            return;
        }

        // Request fields are renamed from RequestParams: serverId becomes serverNum and adCodeId
        // becomes locationId.
        SyInnerAdReq req = new SyInnerAdReq()
                .setAppKey(appKey)
                .setUserId(params.getUserId())
                .setRoleId(params.getRoleId())
                .setRoleName(params.getRoleName())
                .setServerNum(params.getServerId())
                .setServerName(params.getServerName())
                .setLocationId(params.getAdCodeId())
                .setChannelId(utilFactory.base().channelId())
                .setCpTradeSn(params.getCpTradeSn())
                .setType(getSDKType());
        Log.d(TAG, "loadInnerAd request: " + utilFactory.gson().toJson(req));
        utilFactory.http()
                .create(ReqServer.SY_SERVER, InnerAdApi.class)
                .pangolinBegin(req)
                .enqueue(new EntityCallback<SyResp<SyInnerAdResp>>() {
                    @Override
                    public void onResponse(SyResp<SyInnerAdResp> resp) throws Exception {
                        Log.d(TAG, "onResponse: " + utilFactory.gson().toJson(resp));
                        SyInnerAdResp content = resp.getContent();
                        // ret 0 is treated as a failed request. The callback is not called and
                        // nothing is shown to the user.
                        if (resp.getRet() == 0) {
                            Log.e(TAG, "onResponse: 请求异常：" + utilFactory.gson().toJson(resp));
                            return;
                        }
                        Integer status = content.getStatus();
                        String orderSn = content.getOrderSn();
                        // Only status 1 continues to the callback. For example, status 3 shows the
                        // auto-skip toast and returns, so no ad plays and no listener is notified.
                        // Status 2 behaves the same way with the daily-limit toast.
                        switch (status) {
                            case 1:
                                checkCallback.checkResult(activity, params, orderSn);
                                break;
                            case 2:
                                toast("今日领取次数已达上限，请明天再来。");
                                break;
                            case 3:
                                toast("您的累计充值已达标，为您自动跳过广告，请直接领取奖励。");
                                break;
                            default:
                                Log.e(TAG, "异常数据：" + utilFactory.gson().toJson(resp));
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<SyResp<SyInnerAdResp>> call, Throwable e) {
                        // Keeps the base class's failure handling, then tells the user through a
                        // toast.
                        super.onFailure(call, e);
                        toast("调起失败");
                    }

                    // Posted to the UI handler so the Toast is created on the main thread,
                    // whichever thread delivers the response.
                    void toast(String message) {
                        SyHandler.getUi().post(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
                    }
                });
    }

    /**
     * Only logs at warn level under the showStimulateAd tag, for every check in loadInnerAd.
     */
    private void logCheckFailure(Activity activity, String message) {
        Log.w(TAG, "showStimulateAd: " + message);
    }

    @Override
    public void innerAdShowDebugView(Activity activity) {
        innerAdPlugin.showDebugView(activity);
    }

    private void recordCacheOrder(String orderSn) {
        this.orderSn = orderSn;
        Log.d(TAG, "recordCacheOrder: 缓存广告：" + orderSn);
    }

    /**
     * Clears the cache unconditionally. A result for any order, not only the cached one, resets
     * orderSn.
     */
    private void removeCacheOrder(String cachedOrderSn) {
        Log.d(TAG, String.format("recordCacheOrder: 缓存广告 %s 已播放", cachedOrderSn));
        orderSn = null;
    }

    /**
     * Both null and the empty string count as having no cached order.
     */
    private boolean isCache() {
        return !TextUtils.isEmpty(orderSn);
    }
}
