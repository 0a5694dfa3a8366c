package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import com.lanneza.third.fx.lianyun.MainActivity;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.torritor.fx.sdk.core.api.Resp;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The fusion host's part, played under Robolectric with SDKwanxinApplication as the application: it creates
 * SDKwanxinAdapter and calls what a fusion host calls, in order, printing what the adapter hands back to the host and
 * what comes back from the platform the manifest names.
 * <pre>mvn -q test -Dtest=FusionExample -Drobolectric.logging=stdout</pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDKwanxinApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FusionExample {
    private SDKwanxinAdapter adapter;
    private int printed;
    private final Set<ShadowLog.LogItem> shown = new HashSet<>();

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new SDKwanxinAdapter();
        adapter.sdkParams.put("game_id", "10001");

        step("onCreate");
        adapter.onCreate(game);
        step("initSDK");
        adapter.initSDK(game);
        settle("init", () -> adapter.handedBack.contains("afterInitSDK"));
        step("login");
        adapter.login(game, "");
        settle("login", () -> adapter.loginAccount != null);
        step("loginAccountCallback (the host's answer once its server has checked the account)");
        adapter.answerLogin(checkedLoginExts(adapter.loginAccount));
        settle("login answer", () -> logged("fx-api1-core", "showFloatView: ")
                & logged("fx-third-联运", "initUserInfo: [0-9a-f]{32}"));

        GameRoleInfo role = new GameRoleInfo().setServer("10086", "一区").setRole("r1", "Role Test", 12, 1, "默认")
                .setTimes(1700000000L, 1700000600L).setCoinNum("1200");
        step("pay");
        adapter.pay(game, new FsOrderInfo("FS" + System.currentTimeMillis(), 600, 10, "6", "月卡", "30天月卡",
                "https://fxapi.example/pay/demoNotify"), role, new JSONObject());
        settle("pay result", () -> logged("fx-api1-core", "pay: [A-Z]+"));
        step("submitGameRoleInfo (enter game)");
        adapter.submitGameRoleInfo(game, role.setDataType(3));
        settle("report", () -> logged("fx-third-联运", "reportedData: ENTER_GAME.*"));
        step("logout");
        adapter.logout(game);
        settle("logout", () -> adapter.handedBack.contains("afterLogoutSDK"));
        step("exit");
        adapter.exit(game);
        settle("exit", () -> ShadowProcess.wasKilled(Process.myPid()));
        System.out.println("[example] process ended by the channel: " + ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * The host's login extras for an account the adapter handed over: its user_id and user_name, with the access token
     * that the game's login check gives for its authorize_code, asked for as MainActivity.loginResult asks.
     */
    static String checkedLoginExts(ApiLoginAccount account) throws Exception {
        Map<String, String> ext = account.getExtendMap();
        String ip = AppUtil.getLocalIpAddress();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = AppUtil.md5("authorize_code=" + ext.get("authorize_code") + "&channel_id=" + ext.get("channel")
                + "&device_id=null&ip=" + ip + "&timestamp=" + time + "&xx_game_id=" + ext.get("xx_game_id")
                + ext.get("xx_game_secret"));
        Resp<MainActivity.AccessToken.AccountTokenMessageNew> checked = AppUtil.makeRetrofit("https://wxfxapi.example/")
                .create(MainActivity.AccessToken.class).accessVerifyNew(ext.get("xx_game_id"), ext.get("authorize_code"),
                        ip, ext.get("ext_info"), ext.get("channel"), time, sign, "null").execute().body();
        return new JSONObject().put("user_id", ext.get("user_id")).put("user_name", ext.get("user_name"))
                .put("access_token", checked.getContent().getAccessToken()).toString();
    }

    private static void step(String call) {
        System.out.println("[example] adapter." + call);
    }

    /** Whether the log has a line of the tag matching the pattern; the line is printed once found. */
    private boolean logged(String tag, String pattern) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.matches(pattern)) {
                if (shown.add(item)) System.out.println("[example] came back: " + tag + ": " + item.msg);
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until done (replies come on network threads) and prints what the adapter handed back. */
    private void settle(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            System.out.println("[example] no " + what + " came back");
        }
        for (; printed < adapter.handedBack.size(); printed++) {
            System.out.println("[example] handed back to the host: " + adapter.handedBack.get(printed));
        }
    }
}
