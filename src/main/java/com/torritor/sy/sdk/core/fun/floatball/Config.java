/*
 * Chooses the floating ball's icon and click action from whichever optional configs have been set,
 * and runs those click actions. check takes the first matching case in priority order:
 * extra-config jump-to-packet, then force remind, then active change-icon, then the plain ball
 * with the weak-remind flag. It hands the choice to the ConfigCheckResult. A click opens a URL in
 * ThirdApplicationContainerActivity and sends a click record, a report or both. When a float view
 * is set, the click also reports and dismisses the bubbles. The setters must run before check,
 * because the click lambdas read the configs, the handler and the context that check stores.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.fun.floatball.active.ActiveConfig;
import com.torritor.sy.sdk.core.fun.floatball.active.ExtraConfig;
import com.torritor.sy.sdk.core.fun.floatball.force.remind.ForceRemindConfig;
import com.torritor.sy.sdk.core.fun.floatball.view.ActionFloatView;
import com.torritor.sy.sdk.core.fun.report.ReportEnum;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.FloatReportMessage;
import com.torritor.sy.sdk.core.http.entity.SyClickMessageReq;
import com.torritor.sy.sdk.core.utils.MapUtil;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import java.util.Locale;

public class Config {
    public static final String TAG = "sy-float-config";
    /**
     * Null until check runs; the click handlers use it for reports and for opening pages.
     */
    private Context context;

    private ForceRemindConfig forceRemindConfig;
    private ActiveConfig activeConfig;
    private ExtraConfig extraConfig;

    private SyHandler handler;

    /**
     * Optional. reportBubbleEvent dereferences it directly, so every caller checks it for null
     * first.
     */
    private ActionFloatView floatView;

    public void setConfig(ForceRemindConfig config) {
        this.forceRemindConfig = config;
        // The UI handler for the delayed status checks in the click actions is assigned here and
        // with the active config.
        this.handler = SyHandler.getUi();
    }

    public void setConfig(ActiveConfig config) {
        this.activeConfig = config;
        this.handler = SyHandler.getUi();
    }

    public void setExtraConfig(ExtraConfig extraConfig) {
        this.extraConfig = extraConfig;
    }

    /**
     * Calls result.iconMake once per run and returns. The arguments are a custom-icon flag, an
     * icon URL, the weak-remind flag and a click listener. The first matching case wins.
     */
    public void check(Context context, ActionFloatView.ConfigCheckResult result) {
        this.context = context;

        if (null != extraConfig) {
            final boolean isTurnPacket = extraConfig.getJumpPacket();
            Log.w(TAG, "float config check isTurnPacket: " + isTurnPacket);
            // Jump-to-packet overrides any remind or active config: a plain icon, no weak remind,
            // and a click that opens the ball page with reRoute=welfare.
            if (isTurnPacket) {
                result.iconMake(false, null, false, v -> onClick(v, "welfare"));
                return;
            }
        }

        String forceIcoUrl = null;
        boolean forceRemind = false;
        boolean weakRemind = false;
        if (null != forceRemindConfig) {
            // weakRemind is read before the force check, so it still reaches the default case when
            // force remind is off.
            weakRemind = forceRemindConfig.isWeakRemind();
            forceRemind = forceRemindConfig.isForceRemind();
            if (forceRemind) {
                forceIcoUrl = forceRemindConfig.getIconUrl();
                result.iconMake(true, forceIcoUrl, false, v -> {
                    String url = SyGlobalUtils.syUtil().config().webUrl().get(URLType.FLOAT_BALL_FUN_URL);
                    // Picks the separator so the parameters join any existing query: a URL without
                    // '?' gets '?', one with a query gets '&'.
                    if(!url.contains("?")) url += "?";
                    else url += "&";
                    // %d needs the three getters to return integer types. For example, ids 12, 1
                    // and 3 append FRArticleId=12&FRType=1&FRMenuId=3.
                    url += String.format(Locale.CHINA, "FRArticleId=%d&FRType=%d&FRMenuId=%d",
                            forceRemindConfig.getRemindArticleId(), forceRemindConfig.getRemindType(), forceRemindConfig.getRemindMenuId());
                    final LoadConfig config = new LoadConfig(url);
                    ThirdApplicationContainerActivity.load(context, config);
                    forceRemindConfig.notifyRemindReadArticleId(String.valueOf(forceRemindConfig.getRemindArticleId()));

                    forceRemindConfig.click();
                    clickSubmit(SyClickMessageReq.FloatClickType.BALL_WITH_STRONG_REMIND);
                    // The status recheck runs 300 ms later on the UI handler. The handler is set
                    // here because forceRemindConfig is only non-null after
                    // setConfig(ForceRemindConfig) ran.
                    handler.postDelayed(() -> SyGlobalUtils.event().notifyFloatStatusCheck(), 300);
                    if (null != floatView) {
                        reportBubbleEvent(context, ReportEnum.SDK_FLOAT_BUBBLE);
                        floatView.dismissAirBubblesForClick();
                    }
                });
                return;
            }
        }

        String activeIcoUrl = null;
        boolean activeIsChangeIcon = false;

        if (null != activeConfig) {
            activeIsChangeIcon = activeConfig.isChangeIcon();
            if (activeIsChangeIcon) {
                activeIcoUrl = activeConfig.getIconUrl();
                result.iconMake(true, activeIcoUrl, false, v -> {
                    String redPacketPath = "";
                    // extraConfig is read again at click time, so its value then decides the
                    // route.
                    if (null != extraConfig
                            && extraConfig.getJumpPacket()) {
                        redPacketPath = "welfare";
                    }
                    Log.w(TAG, "check redPacketPath: " + redPacketPath);

                    // On the first click, this branch opens the welfare route or the normal-size
                    // active summary page. It then marks the config clicked, schedules the status
                    // recheck and reports the activity. Later clicks go through onClick.
                    if (!activeConfig.isClick()) {
                        if (!TextUtils.isEmpty(redPacketPath)) {
                            onClick(v, redPacketPath);
                        } else {
                            String url = SyGlobalUtils.config().webUrl().get(URLType.ACTIVE_LINK_SUMMARY);
                            final LoadConfig config = new LoadConfig(url).setSizeType(LoadConfig.SizeType.NORMAL);
                            ThirdApplicationContainerActivity.load(context, config);
                        }
                        activeConfig.setOnclick();
                        handler.postDelayed(() -> SyGlobalUtils.event().notifyFloatStatusCheck(), 300);
                        FloatReportMessage instance = FloatReportMessage.getInstance();
                        SyGlobalUtils.event().floatBallReport(context, ReportEnum.SDK_FLOAT_ACTIVITY,
                                MapUtil.builder().put("sum_id", instance.getSumId())
                                        .put("activity_id", instance.getActivityId())
                                        .put("sum_name", instance.getSumName())
                                        .put("activity_name", instance.getActivityName())
                                        .build());
                    } else {
                        onClick(v, redPacketPath);
                    }
                    if (null != floatView) {
                        reportBubbleEvent(context, ReportEnum.SDK_FLOAT_BUBBLE);
                        floatView.dismissAirBubblesForClick();
                    }
                });
                return;
            }
        }
        // Default case: no custom icon. weakRemind is the force-remind flag, or false if no
        // force-remind config was set.
        result.iconMake(
                false,
                null,
                weakRemind,
                v -> onClick(v, "")
        );
    }

    /**
     * Reports only when the bubble config says the bubble is shown and a bubble id exists.
     */
    public void reportBubbleEvent(Context context, ReportEnum reportEnum) {
        if (floatView.getAirConfig().isShow()) {
            if (FloatReportMessage.getInstance().getBubbleId() != null) {
                SyGlobalUtils.event().floatBallReport(context, reportEnum,
                        MapUtil.builder().put("bubble_id", FloatReportMessage.getInstance().getBubbleId())
                                .put("bubble_name", FloatReportMessage.getInstance().getBubbleName())
                                .build());

            }

        }
    }

    /**
     * Opens the ball page, appending reRoute only when it is non-empty. It then records a
     * BALL_WITHOUT_STRONG_REMIND click and an SDK_FLOAT_NORMAL report. The page opens with the
     * view's context, while the report uses the context saved by check.
     */
    private void onClick(View v, String reRoute) {
        Log.w(TAG, "正常悬浮球点击 onclick route：" + reRoute);
        String url = SyGlobalUtils.syUtil().config().webUrl().get(URLType.FLOAT_BALL_FUN_URL);
        if (!TextUtils.isEmpty(reRoute)) {
            // append to an existing query string if the url already has one
            url += (url.contains("?") ? "&" : "?") + "reRoute=" + reRoute;
        }
        final LoadConfig config = new LoadConfig(url);
        ThirdApplicationContainerActivity.load(v.getContext(), config);
        clickSubmit(SyClickMessageReq.FloatClickType.BALL_WITHOUT_STRONG_REMIND);
        SyGlobalUtils.event().floatBallReport(context, ReportEnum.SDK_FLOAT_NORMAL, null);
        if (null != floatView) {
            reportBubbleEvent(context, ReportEnum.SDK_FLOAT_BUBBLE);
            floatView.dismissAirBubblesForClick();
        }
    }

    /**
     * Fire-and-forget: the response is only logged, and failures go to EntityCallback's default
     * handling.
     */
    private void clickSubmit(SyClickMessageReq.FloatClickType event) {
        final SyClickMessageReq req = new SyClickMessageReq();
        req.setEvent(event);
        req.setAppKey(SyGlobalUtils.syUtil().appKey());
        req.setDeviceId(SyGlobalUtils.syUtil().deviceId());
        req.setUserId(SyGlobalUtils.syUtil().config().getUserId());
        req.setOs("android");
        SyGlobalUtils.syUtil().http().sy().clickSubmit(req).enqueue(new EntityCallback<SyResp<String>>() {
            @Override
            public void onResponse(SyResp<String> resp) throws Exception {
                Log.d(TAG, "onResponse: " + resp.toString());
            }
        });
    }

    /**
     * Without a float view, clicks skip the bubble report and dismissal.
     */
    public void setFloatView(ActionFloatView floatView) {
        this.floatView = floatView;
    }
}
