/*
 * Runs an anti-addiction heartbeat. When the activity-init lifecycle hook fires, beat checks the
 * saved login user with the server and then schedules itself again five minutes later, so the loop
 * continues whether or not anyone is logged in. When a response carries status 1, the
 * anti-addiction page opens in the current activity, with the app key, user id and token as query
 * parameters.
 */
package com.torritor.sy.sdk.core.fun.anti;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionReq;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionResp;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.SyJsBridge;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * 防沉迷: 初始化后每 BEAT_INTERVAL 为登录用户发心跳, 服务端要求时（status 1）打开防沉迷页
 */
public class AntiAddictionImpl implements AntiAddiction {
    public static final String TAG = "sy-anti-addiction";
    /**
     * 5 * 60 * 1000 is 300000 milliseconds, or five minutes; the int product is well within range.
     */
    private static final long BEAT_INTERVAL = 5 * 60 * 1000;
    private final UtilFactory utilFactory;

    public AntiAddictionImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @SyLifecycle(SyLifeType.initActivity)
    public void init(Activity activity) {
        beat();
    }

    private void beat() {
        // The user is read afresh on every beat, so a login or logout between beats is picked up
        // on the next one. With no user, no request goes out, but the next beat is still scheduled
        // below.
        SyUserInfo info = utilFactory.config().getUserInfo();
        if (info != null) {
            SyAntiAddictionReq req = new SyAntiAddictionReq()
                    .setAppKey(utilFactory.base().appKey())
                    .setUserId(info.getUserId())
                    .setAccessToken(info.getAccessToken());
            utilFactory.http().sy().checkAnti(req).enqueue(new EntityCallback<SyResp<SyAntiAddictionResp>>() {
                @Override
                public void onResponse(SyResp<SyAntiAddictionResp> resp) {
                    SyAntiAddictionResp content = resp.getContent();
                    // Status is a boxed Integer, so it is null-checked before the comparison.
                    // Missing content, or any status other than 1, leaves the page closed.
                    if (content != null && content.getStatus() != null && content.getStatus() == 1) {
                        // Opening the page is posted to MAIN_HANDLER. It uses the info captured
                        // when this beat began, even if the saved user has changed since.
                        MAIN_HANDLER.post(() -> showPage(info));
                    }
                }
            });
        }
        SyHandler.get().postDelayed(this::beat, BEAT_INTERVAL);
    }

    private void showPage(SyUserInfo info) {
        Activity activity = SyGlobalUtils.instance().getCurrentActivity();
        // With no current activity nothing is shown; the next beat that receives status 1 tries
        // again.
        if (activity == null) return;
        Log.d(TAG, "showPage");
        String url = Uri.parse(utilFactory.config().webUrl().get(URLType.ANTI_ADDICTION)).buildUpon()
                .appendQueryParameter("appkey", utilFactory.base().appKey())
                .appendQueryParameter("user_id", String.valueOf(info.getUserId()))
                .appendQueryParameter("access_token", info.getAccessToken())
                .build().toString();
        // The bridge's result handler is empty, so anything the page sends back is ignored.
        SyWebActivity.load(activity, url, new SyJsBridge(activity, json -> {
        }));
    }
}
