/*
 * Exercises the sy platform's data jobs on the demo MainActivity opened by SyDemo with
 * SyYwPlatform loaded: report endpoints, activation and its retry, the Wi-Fi IP lookup, behaviour
 * events, feedback with the game menu, and the age badge. Results are observed almost entirely
 * through ShadowLog. count tallies log messages that contain a text, and the local await advances
 * the main looper's simulated clock while polling. Each setUp starts the server, clears the
 * debounce timestamps and reopens the demo, so every test begins with a newly loaded platform.
 * login stores the user through FWxSDK.initUserInfo, which the report and feedback paths check
 * for.
 */
package com.torritor.fx.platform.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lanneza.third.fx.lianyun.MainActivity;
import com.lanneza.third.fx.lianyun.R;
import com.torritor.fx.platform.sy.base.BaseSyPlatform;
import com.torritor.fx.platform.sy.yw.SyYwPlatform;
import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.FxSdkControllerImpl;
import com.torritor.fx.sdk.core.entity.FxFeedBackBean;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.CallbackStatusListener;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.http.intercept.DebounceInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The sy data jobs on the sy platform: the demo app with SyYwPlatform as its WX_FX_PLATFORM, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SyDataJobsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        // the process-wide debounce times of earlier tests lie on their own simulated clocks
        ReflectionHelpers.<Map<?, ?>>getField(DebounceInterceptor.getInstance(), "lastRequestTimestamps").clear();
        activity = SyDemo.open();
    }

    /** Runs the loopers with a simulated clock ten times faster than real time (the OAID wait is 10 s). */
    private static void await(String what, BooleanSupplier done) {
        // The 30 s bound is wall-clock time. Each pass advances the simulated clock 200 ms and
        // sleeps 20 ms, so simulated time runs about 10x faster: a 10 s wait takes roughly 50
        // passes, or about 1 s of real sleep.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                // The real sleep lets background threads, such as HTTP callbacks, make progress
                // between looper idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs tasks posted by work that finished during the last pass, before the
        // condition is checked once more.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private static long count(String text) {
        // Matches by substring across all tags, so a text that is part of a longer message also
        // counts; entries with a null message are skipped.
        return ShadowLog.getLogs().stream().filter(l -> l.msg != null && l.msg.contains(text)).count();
    }

    private static boolean active() {
        // Activation counts as done only when the global preferences hold the is-active flag; a
        // missing key reads as false.
        return SyGlobalUtils.syUtil().activity().globalSP().getBoolean(DataReportImpl.SY_SP_KEY_IS_ACTIVE, false);
    }

    /** Logs in as the sy login module does: the game's user through the factory's own save path. */
    private void login() {
        FWxSDK.getInstance().initUserInfo(activity, "demo", "token-1", "42");
    }

    @Test
    public void reportButtonsAndFxTypesReachTheirEndpoints() {
        // Before login the button must be refused, with exactly one not-logged-in log.
        activity.findViewById(R.id.btn_report_server_page).performClick();
        assertEquals(1, count("还未登录"));

        login();
        // Each of the five buttons sends one report. All of them are clicked before any answer is
        // awaited, so their requests overlap.
        for (int id : new int[]{R.id.btn_report_server_page, R.id.btn_report_create_role_page, R.id.btn_report_create_role,
                R.id.btn_report_enter_game, R.id.btn_report_upgrade_level}) {
            activity.findViewById(id).performClick();
        }
        RoleMessage role = new RoleMessage();
        role.setRoleId("1");
        for (Report type : new Report[]{Report.FX_TUTORIAL_FINISH, Report.FX_LEVEL_FINISH, Report.FX_QUEST_FINISH,
                Report.FX_OPEN_MALL, Report.UPGRADE_POWER}) {
            // The five FX report types are sent straight through FWxSDK for the same role.
            FWxSDK.getInstance().reportedData(type, role);
        }

        // One success text for each report that reaches an endpoint. The wait ends only when every
        // text has been seen at least once.
        String[] answered = {"进入服务器选择界面上报成功", "进入创角界面上报成功", "req：创角上报成功", "进入游戏上报成功",
                "角色升级（信息变化）上报成功", "完成新手教程上报成功", "事件完成上报成功:complete_section",
                "事件完成上报成功:quest", "事件完成上报成功:open_shop"};
        await("every report answered", () -> {
            for (String a : answered) if (count(a) == 0) return false;
            return true;
        });
        // the FX_ types arrive under their sy names; UPGRADE_POWER arrives but has no endpoint
        assertEquals(1, count("上报: TUTORIAL_FINISH"));
        assertEquals(1, count("上报: UPGRADE_POWER"));
    }

    @Test
    public void initSendsTheActivationOnceAndStoresIt() {
        // The activation started by the demo's own init must be stored, after exactly one request.
        await("activation stored", SyDataJobsTest::active);
        assertEquals(1, count("requestActive: "));

        // A second init must find the stored flag and skip the request, so the request count stays
        // at one.
        FWxSDK.getInstance().init(activity, new FxInitConfig(), () -> { });
        await("second activation check", () -> count("activeForPermCheck: sy 已经激活") == 1);
        assertEquals(1, count("requestActive: "));
    }

    @Test
    public void wifiAddressIsReportedInItsDottedOrder() throws Exception {
        // Robolectric is given a connected Wi-Fi network and an address on the Wi-Fi info, which
        // ip() reads.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.0.2.15"));
        shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // ip() must return the same dotted address that was set on the Wi-Fi info.
        assertEquals("192.0.2.15", SyGlobalUtils.syUtil().http().ip());
    }

    @Test
    public void activationRetriesUntilTheServerAnswers() {
        // With the server down the activation request fails, and the job must send it again: at
        // least two requests and still no stored flag.
        StandInServer.stop();
        await("a retry", () -> count("requestActive: ") >= 2);
        assertFalse(active());

        // After the server is back, a later retry succeeds and stores the flag without a new init.
        StandInServer.start();
        await("activation stored", SyDataJobsTest::active);
    }

    @Test
    public void behaviourEventsAreSentWhenTheConfigEnablesThem() {
        // the sdk config enables them: init's login_flow event and the game's own event are sent
        login();
        HashMap<String, Object> event = new HashMap<>();
        event.put("event", "role_login");
        // login_flow comes from init's flow when the config enables events. The game's own event
        // is sent only after that line is seen.
        await("login_flow sent", () -> count("上报游戏行为事件成功：login_flow") == 1);
        FWxSDK.getInstance().reportGameBehaviorEvent(event);
        await("role_login sent", () -> count("上报游戏行为事件成功：role_login") == 1);

        // a platform whose config never arrived sends none
        StandInServer.stop();
        // Clearing the cached platform and running initApplication again while the server is
        // stopped makes the status config request fail.
        SyDemo.forget();
        FWxSDK.getInstance().initApplication(RuntimeEnvironment.getApplication());
        // Waiting for the config failure ensures the next event is judged with no config loaded.
        await("config failed", () -> count("onFailure: https://h5.sdk-three.example/game/info/status") == 1);
        FWxSDK.getInstance().reportGameBehaviorEvent(event);
        await("not sent", () -> count("游戏行为事件上报未开启") == 1);
    }

    /**
     * Turns each SDK answer into a line in the list, so every answer can be compared in one
     * string.
     */
    private static <T> CallbackStatusListener<T> into(List<String> results) {
        return new CallbackStatusListener<T>() {
            @Override
            public void success(T t) {
                results.add("success " + t);
            }

            @Override
            public void fail(String code, String error) {
                results.add("fail " + code + " " + error);
            }
        };
    }

    @Test
    public void feedbackAndGameMenuNeedARoleAndContent() {
        // Fetched from the controller by reflection, so the platform's feedback and menu methods
        // can be called directly.
        BaseSyPlatform platform = ReflectionHelpers.getField(FxSdkControllerImpl.getInstance(), "platform");
        List<String> results = new ArrayList<>();
        FxFeedBackBean feedback = new Gson().fromJson("{\"type\":\"bug\",\"content\":\"卡顿\",\"images\":[]}", FxFeedBackBean.class);
        login();
        // Logged in but no role reported yet, so both this call and the menu call fail the role
        // check.
        platform.submitFeedback(feedback, into(results));
        platform.setGameMenuShowCallback("feedback", into(results));

        // Entering the game supplies the role. After that, an empty bean fails the type and
        // content check and the filled bean succeeds.
        activity.findViewById(R.id.btn_report_enter_game).performClick();
        platform.submitFeedback(new FxFeedBackBean(), into(results));
        platform.submitFeedback(feedback, into(results));
        // Four answers are expected: two role failures, the empty-content failure and the success,
        // in that order in the list.
        await("feedback answer", () -> results.size() == 4);
        platform.setGameMenuShowCallback("feedback,gift_box", into(results));
        // The menu answer maps each requested key to whether it is shown: here feedback is on and
        // gift_box is off.
        await("menu answer", () -> results.size() == 5);

        assertEquals("[fail -1 userInfo or roleMessage is null, fail -1 userInfo or roleMessage is null, "
                + "fail -1 type and content is empty, success success, success {feedback=true, gift_box=false}]", results.toString());
    }

    @Test
    public void suitableAgeBadgeOpensItsDialog() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The badge appears later as the last decor child, so the wait polls until the top child
        // is an ImageView.
        await("age badge", () -> decor.getChildAt(decor.getChildCount() - 1) instanceof ImageView);
        ImageView badge = (ImageView) decor.getChildAt(decor.getChildCount() - 1);
        // The badge must use the twelve-plus age drawable.
        assertEquals(R.drawable.sy_age_twelve, shadowOf(badge.getDrawable()).getCreatedFromResId());

        badge.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("本游戏适合12周岁以上的用户。", shadowOf(dialog).getMessage());
        // The negative button closes the dialog, and the idle lets the dismissal run before
        // isShowing is checked. Only this one dialog may ever have been shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
