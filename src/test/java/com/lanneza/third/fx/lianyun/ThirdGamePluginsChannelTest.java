package com.lanneza.third.fx.lianyun;

import android.app.Activity;

import com.norvano.fgysdk.FgysdkClient;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

import static com.norvano.KLTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ThirdGamePlugins over the channel: the login token it builds, and fen to yuan on pay. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ThirdGamePluginsChannelTest {
    private final ThirdGamePlugins plat = new ThirdGamePlugins();
    /**
     * A CopyOnWriteArrayList is used because callbacks may add entries from network threads while
     * await reads the list on the test thread.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void initAndLogin() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plat.onCreate(activity, null);
        plat.init(activity, new FxInitConfig(), () -> seen.add("init"));
        await("init", () -> seen.contains("init"));
        plat.setLoginCallback((result, authInfo, msg, isLogout) -> seen.add(result == FxResult.SUCCESS ? authInfo : msg));
        plat.login(activity);
        // A size of 2 means the login callback has added its entry after "init". The token test's
        // seen.get(1) relies on this order.
        await("login", () -> seen.size() == 2);
    }

    @Test
    public void loginTokenJoinsUidGametokenTimeAndSessid() {
        FxAuthInfo auth = (FxAuthInfo) seen.get(1);
        // The authorize code holds four fields joined by "__sa__": the user id, a 32-character hex
        // game token, a 10-digit seconds timestamp and a 32-character hex session id.
        String[] parts = auth.getAuthorizeCode().split("__sa__");
        assertEquals(4, parts.length);
        assertEquals(auth.getUserId(), parts[0]);
        assertTrue(parts[1].matches("[0-9a-f]{32}"));
        assertTrue(parts[2].matches("\\d{10}"));
        assertTrue(parts[3].matches("[0-9a-f]{32}"));
    }

    @Test
    public void payTurnsFenIntoYuanForTheChannel() {
        // The total fee is given in fen, so 1999 must reach the channel's pay data as
        // amount=19.99.
        plat.pay(activity, new PlatformPayParams().setTotalFee(1999d).setCpTradeNo("cp-2").setProduct("月卡")
                .setServerId("1").setAppRoleId("1").setAppRoleName("r").setAppRoleLevel("3"), (result, msg) -> seen.add(result));
        await("pay", () -> seen.contains(FxPayResult.SUCCESS));
        assertTrue(FgysdkClient.mPayOrderBean.getPayData().toString().contains("amount=19.99"));
    }
}
