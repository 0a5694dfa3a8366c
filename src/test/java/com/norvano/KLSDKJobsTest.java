package com.norvano;

import android.app.Activity;
import android.os.Process;

import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.norvano.fgysdk.FgysdkClient;
import com.norvano.listener.ApiListenerInfo;
import com.norvano.listener.IKLExitListener;
import com.norvano.listener.InitListener;
import com.norvano.model.data.LoginMessageInfo;
import com.norvano.model.data.PaymentInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

import static com.norvano.KLTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The channel's jobs through KLSDK → FgysdkClient → UC stand-in (→ norvano / TQ stand-in servers). */
@RunWith(RobolectricTestRunner.class)
@Config(application = KLApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KLSDKJobsTest {
    private Activity activity;
    /**
     * Entries are prefixed by their source, as "init <msg>", "init fail ...", "logout <obj>" or
     * "pay <obj>", so one list can serve every listener.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        KLSDK.getInstance().onCreate(activity);
        KLSDK.getInstance().setUserListener(obj -> seen.add("logout " + obj));
        KLSDK.getInstance().initInterface(activity, 30001, "demo-xy-appkey", new InitListener() {
            @Override
            public void Success(String msg) {
                seen.add("init " + msg);
            }

            @Override
            public void fail(String msg) {
                seen.add("init fail " + msg);
            }
        });
        // Success adds "init " + msg, so this waits until init reports the message "success".
        await("init", () -> seen.contains("init success"));
    }

    /**
     * The login helper waits for the first login reply and returns it, whether that reply reports
     * success or failure.
     */
    private LoginMessageInfo login() {
        List<LoginMessageInfo> result = new CopyOnWriteArrayList<>();
        KLSDK.getInstance().login(activity, 30001, "demo-xy-appkey", result::add);
        await("login", () -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void loginHandsTheFusionLoginReplyToTheGame() {
        LoginMessageInfo info = login();
        assertEquals("success", info.getResult());
        assertTrue(info.getUid().matches("\\d{8,}"));
        assertTrue(info.getGametoken().matches("[0-9a-f]{32}"));
        assertTrue(info.getTime().matches("\\d{10}"));
        assertEquals(32, info.getSessid().length());
    }

    @Test
    public void unreachableServerFailsInitAndLoginToTheirListeners() {
        // Stopping the server makes both init and login fail. The finally block restarts it so
        // that later tests, which share the static server, still get replies.
        StandInServer.stop();
        try {
            KLSDK.getInstance().initInterface(activity, 30001, "demo-xy-appkey", new InitListener() {
                @Override
                public void Success(String msg) {
                }

                @Override
                public void fail(String msg) {
                    seen.add("init fail");
                }
            });
            await("init fail", () -> seen.contains("init fail"));
            // Login still answers through its listener, with result "fail" rather than a timeout.
            assertEquals("fail", login().getResult());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void payCreatesATqOrderForTheAmountAndReportsTheUcOrder() {
        login();
        PaymentInfo pay = new PaymentInfo();
        // The amount is a yuan string; the order's pay data is expected to carry it with two
        // decimals, so "1.5" becomes amount=1.50.
        pay.setAmount("1.5");
        pay.setBillno("cp-1");
        pay.setSubject("月卡");
        pay.setRoleid("1");
        pay.setRolename("r");
        pay.setRolelevel("2");
        pay.setServerid("10086");
        pay.setIstest("0");
        KLSDK.getInstance().payment(activity, pay, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                seen.add("pay " + obj);
            }
        });
        await("pay", () -> seen.contains("pay success"));
        PayOrderBean order = FgysdkClient.mPayOrderBean;
        assertTrue(order.getTqOrderSn().startsWith("TQ"));
        assertTrue(order.getPayData().toString().contains("amount=1.50"));
    }

    @Test
    public void switchAccountLogsOutThroughTheUcLogoutEvent() {
        login();
        KLSDK.getInstance().switchAccount();
        // The account switch surfaces as a logout event, and the user listener registered in
        // init() records it as "logout Logout".
        await("logout", () -> seen.contains("logout Logout"));
    }

    @Test
    public void exitClosesTheAppOnTheUcExitEvent() {
        KLSDK.getInstance().exit(activity, new IKLExitListener() {
            @Override
            public void exitSuccess(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
        // Exit is observed as Robolectric's record that this process was killed, after which the
        // activity must also be finishing.
        await("exit", () -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }
}
