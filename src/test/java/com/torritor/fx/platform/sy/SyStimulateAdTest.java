/*
 * Tests the rewarded ad on the sy platform, started from the demo's ad button or from FWxSDK
 * calls, through the inner-ad module to the server's ad endpoints and an ad plugin that logs each
 * load and play. Outcomes are read from ShadowLog: logs returns the messages of one tag that start
 * with a prefix, with the prefix removed, and playFinished counts the controller's playFinish
 * lines. login saves a user straight into the sy config, with a different id in each test. Each
 * test reopens the demo and clears the cached platform afterwards.
 */
package com.torritor.fx.platform.sy;

import static com.norvano.KLTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanneza.third.fx.lianyun.MainActivity;
import com.lanneza.third.fx.lianyun.R;
import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayOnReloadListener;
import com.torritor.fx.sdk.core.listener.PreloadCallback;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdModuleImpl;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.SyInnerAdEndpoints;
import standin.server.StandInServer;

/**
 * The demo app on the sy platform (the sy build: the platform's initApplication, then MainActivity): the rewarded ad
 * through BaseSyPlatform, InnerAdModuleImpl, the stand-in sy server and the stand-in ad plugin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SyStimulateAdTest {
    private MainActivity activity;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void openOnTheSyPlatform() {
        activity = SyDemo.open();
    }

    @After
    public void forgetThePlatform() {
        SyDemo.forget();
    }

    /** Logged in through the config's own save path. */
    private static void login(int userId) {
        // The id is built into user_id, user_name and access_token; for example 7001 gives name
        // u7001 and token t7001.
        SyGlobalUtils.config().saveUserInfo(new Gson().fromJson(
                "{\"user_id\":" + userId + ",\"user_name\":\"u" + userId + "\",\"access_token\":\"t" + userId + "\"}", SyUserInfo.class));
    }

    private void pressAd() {
        activity.findViewById(R.id.btn_stimulate_ad).performClick();
        // The click posts work to the main looper, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only messages starting with the prefix are kept, and the text after the prefix is
            // returned, so tests can compare order text directly.
            if (item.msg.startsWith(prefix)) found.add(item.msg.substring(prefix.length()));
        }
        return found;
    }

    private static int playFinished() {
        return logs("fx-controller", "showStimulateAd: playFinish").size();
    }

    private RequestParams params() {
        // Every request uses the same ad code, role and server.
        return new RequestParams().setAdCodeId("945000001").setRoleId("1").setServerId("0");
    }

    @Test
    public void loggedInTheDemoButtonPlaysTheAd() {
        login(7001);
        pressAd();
        await("the game's playFinish", () -> playFinished() == 1);
        assertEquals(1, logs("stand-in-ad", "ad played").size());
    }

    @Test
    public void withoutLoginOrNetworkNoOrderIsAsked() {
        List<Object> failures = new ArrayList<>();
        // Without login the button logs a not-logged-in message and stops there.
        pressAd();
        assertEquals(1, logs(InnerAdModuleImpl.TAG, "showStimulateAd: 还未登录").size());
        // Still not logged in, so this listener must receive NOT_LOGIN.
        FWxSDK.getInstance().showStimulateAd(activity, params(), reloadListener(failures));

        login(7002);
        // A null active network means logged in but offline, which must give NOT_NETWORK.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FWxSDK.getInstance().showStimulateAd(activity, params(), reloadListener(failures));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[NOT_LOGIN, NOT_NETWORK]", failures.toString());
        // Neither case may reach the load request or produce a play.
        assertTrue(logs(InnerAdModuleImpl.TAG, "loadInnerAd").isEmpty());
        assertEquals(0, playFinished());
    }

    @Test
    public void preloadThenShowPlaysTheCachedOrder() {
        login(7003);
        FWxSDK.getInstance().preloadStimulateAd(activity, params());
        await("the preloaded ad", () -> !logs("stand-in-ad", "ad loaded").isEmpty());
        // The order id the preload cached, taken from the module's cache log.
        String cached = logs(InnerAdModuleImpl.TAG, "recordCacheOrder: 缓存广告：").get(0);

        pressAd();
        await("the game's playFinish", () -> playFinished() == 1);

        // The show must play that cached order, and only one load request is made in total.
        assertEquals("[: order " + cached + "]", logs("stand-in-ad", "ad played").toString());
        assertEquals(1, logs(InnerAdModuleImpl.TAG, "loadInnerAd request").size());
    }

    /** Through BaseSyPlatform's bridge: the ad is not ready when first asked for, then plays. */
    @Test
    public void reloadListenerIsToldNotReadyThenPlays() {
        login(7004);
        List<Object> events = new ArrayList<>();
        PreloadCallback[] reload = new PreloadCallback[1];
        FWxSDK.getInstance().showStimulateAd(activity, params(), new OnInnerAdPlayOnReloadListener() {
            @Override
            public void reload(PreloadCallback callback) {
                // Kept so the test can show the ad again once it has loaded. Calling show now,
                // before the load, gives AD_NOT_READY.
                reload[0] = callback;
                events.add("reload " + callback.isPreloadSuccess());
                callback.show();
            }

            @Override
            public void onFailure(Error error) {
                events.add(error);
            }

            @Override
            public void playFinish() {
                events.add("playFinish");
            }
        });
        // Waits until the load has succeeded; the second show then plays the ad.
        await("the ad loaded", () -> reload[0] != null && reload[0].isPreloadSuccess());
        reload[0].show();

        assertEquals("[reload false, AD_NOT_READY, playFinish]", events.toString());
    }

    @Test
    public void serverAnswersPlayThenDailyLimitThenSkip() {
        login(7005);
        // Plays up to the server's daily limit, waiting for each playFinish in turn so the count
        // matches the press.
        for (int i = 1; i <= SyInnerAdEndpoints.DAILY_LIMIT; i++) {
            pressAd();
            // A copy for the lambda, which needs an effectively final value.
            int played = i;
            await("play " + i, () -> playFinished() == played);
        }
        pressAd();
        // One press past the limit must give the limit toast instead of a play.
        await("the daily limit", () -> "今日领取次数已达上限，请明天再来。".equals(ShadowToast.getTextOfLatestToast()));

        // Records a recharge at the skip threshold for this user, so the next press skips the ad
        // and the play count stays at the limit.
        SyInnerAdEndpoints.recharged("demo-sy-appkey", "7005", SyInnerAdEndpoints.SKIP_RECHARGE_FEN);
        pressAd();
        await("the skip", () -> "您的累计充值已达标，为您自动跳过广告，请直接领取奖励。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SyInnerAdEndpoints.DAILY_LIMIT, playFinished());
    }

    private static OnInnerAdPlayOnReloadListener reloadListener(List<Object> failures) {
        // Records every callback as an entry, so an unexpected reload or play shows up in the
        // compared list.
        return new OnInnerAdPlayOnReloadListener() {
            @Override
            public void reload(PreloadCallback callback) {
                failures.add("reload");
            }

            @Override
            public void onFailure(Error error) {
                failures.add(error);
            }

            @Override
            public void playFinish() {
                failures.add("playFinish");
            }
        };
    }
}
