package com.oblelio.fusionsdk.adapter;

import static com.norvano.KLTestSupport.await;
import static com.norvano.KLTestSupport.platformLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.torritor.fx.sdk.core.FxSdkControllerImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** The adapter's jobs as the fusion host (stand-in) calls them, over WXinSDK and the channel platform the manifest names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDKwanxinApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SDKwanxinAdapterTest {
    private final SDKwanxinAdapter adapter = new SDKwanxinAdapter();
    private Activity game;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void initHandsBackAfterInit() {
        // The controller singleton persists between tests, so clearing its platform field by
        // reflection makes each test's initSDK start without a platform left there earlier.
        ReflectionHelpers.setField(FxSdkControllerImpl.getInstance(), "platform", null);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The game_id param must be set before onCreate and initSDK run.
        adapter.sdkParams.put("game_id", "10001");
        adapter.onCreate(game);
        adapter.initSDK(game);
        await("afterInitSDK", () -> adapter.handedBack.contains("afterInitSDK"));
    }

    /** Logs in and answers as the host; gives the login extras it answered with. */
    private String login() throws Exception {
        adapter.login(game, "");
        await("afterLoginSDK", () -> adapter.loginAccount != null);
        String exts = FusionExample.checkedLoginExts(adapter.loginAccount);
        adapter.answerLogin(exts);
        return exts;
    }

    @Test
    public void loginAnsweredByTheHostReachesThePlatformWithTheToken() throws Exception {
        String token = new JSONObject(login()).getString("access_token");
        assertTrue(token.matches("[0-9a-f]{32}"));
        // The access token that the host answered with must reach the channel platform, where it
        // appears as the initUserInfo log line.
        assertEquals("initUserInfo: " + token, platformLog("initUserInfo: "));
    }

    @Test
    public void loginThatFailsIsHandedBackToTheHost() {
        StandInServer.stop();
        try {
            adapter.login(game, "");
            // With the server stopped, the failed login is handed back as afterLoginSDKFailed with
            // code 102. The finally block restarts the server for the other tests.
            await("afterLoginSDKFailed", () -> adapter.handedBack.stream().anyMatch(e -> e.startsWith("afterLoginSDKFailed 102")));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void roleInfoWithoutACoinCountIsStillReported() {
        // No coin count is set here, and the test passes as long as submitGameRoleInfo does not
        // throw.
        adapter.submitGameRoleInfo(game, new GameRoleInfo().setServer("1", "s1").setRole("9", "r", 2, 0, "").setDataType(3));
    }

    @Test
    public void logoutHandsBackAfterLogout() throws Exception {
        login();
        adapter.logout(game);
        await("afterLogoutSDK", () -> adapter.handedBack.contains("afterLogoutSDK"));
    }
}
