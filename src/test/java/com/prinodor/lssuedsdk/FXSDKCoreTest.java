/*
 * Drives WXinSDK's init, login, pay, role report and logout calls end to end under Robolectric.
 * The platform class named in the app meta-data is swapped for ConfigKeepingPlugins, so the init
 * config it receives can be inspected. Every call answers through one listener that appends to a
 * shared results list, so tests wait on its size: the init answer is at index 0, the login account
 * at index 1 and the pay answer at index 2. setUp clears the controller's cached platform before
 * creating the activity, and tearDown clears it again. Platform-side effects are read back through
 * platformLog.
 */
package com.prinodor.lssuedsdk;

import static com.norvano.KLTestSupport.await;
import static com.norvano.KLTestSupport.platformLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.lanneza.third.fx.lianyun.ThirdGamePlugins;
import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.lssuedsdk.bean.info.Orientation;
import com.prinodor.lssuedsdk.bean.params.GameRoleParams;
import com.prinodor.lssuedsdk.bean.params.PayParams;
import com.torritor.fx.sdk.core.FxSdkControllerImpl;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.wx.fx.core.WXinSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** FXSDKCore's LW API through WXinSDK and the channel platform (ThirdGamePlugins → KLSDK → UC stand-in → stand-in servers). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FXSDKCoreTest {

    /** The channel platform, keeping the init config it is handed. */
    public static class ConfigKeepingPlugins extends ThirdGamePlugins {
        /**
         * Static, so the test can read it without holding the plugin instance the SDK creates.
         * Each init overwrites it, so it reflects only the latest init.
         */
        static FxInitConfig config;

        @Override
        public void init(Activity activity, FxInitConfig config, InitCallback callback) {
            // Recorded before delegating, so the config is kept even if super.init fails or calls
            // back at once.
            ConfigKeepingPlugins.config = config;
            super.init(activity, config, callback);
        }
    }

    private final WXinSDK sdk = WXinSDK.getInstance();
    /**
     * A copy-on-write list, because callbacks can append from other threads while await polls its
     * size and contents.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final LWCallBackListener<Object> listener = new LWCallBackListener<Object>() {
        @Override
        public void onSuccess(Object o) {
            // String.valueOf gives "null" for a null value rather than throwing; the login helper
            // later parses this entry as JSON.
            results.add(String.valueOf(o));
        }

        @Override
        public void onFailure(int code, String msg) {
            // Failures go into the same list as "code msg", so they also raise the size the tests
            // wait on and then fail on the content checks.
            results.add(code + " " + msg);
        }
    };
    private Activity activity;

    @BeforeClass
    public static void server() {
        // Started once for the class; the server answers the channel calls of every test.
        StandInServer.start();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Points the platform meta-data at ConfigKeepingPlugins, so the SDK loads it instead of
        // the platform the manifest names.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo
                .metaData.putString(FxSdkControllerImpl.META_PLATFORM, ConfigKeepingPlugins.class.getName());
        // Clearing the controller's cached platform makes it read the meta-data again; otherwise
        // the platform from an earlier test would be reused.
        ReflectionHelpers.setField(FxSdkControllerImpl.getInstance(), "platform", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.onCreate(activity, null);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(FxSdkControllerImpl.getInstance(), "platform", null);
    }

    /**
     * The caller must already have called init. This waits for the init message and returns the
     * kept config as JSON, so orientation checks match against that text.
     */
    private String orientationAfterInit() {
        await("init", () -> results.contains("初始化成功"));
        return AppUtil.toJson(ConfigKeepingPlugins.config);
    }

    /**
     * Returns the account delivered at results index 1, which relies on index 0 being the init
     * answer.
     */
    private JSONObject login() throws Exception {
        sdk.init(activity, listener);
        await("init", () -> results.contains("初始化成功"));
        sdk.setAccountCallBackLister(activity, listener);
        sdk.login(activity, null);
        // Size 2 means one callback after init. If that callback is a failure string, new
        // JSONObject throws.
        await("login", () -> results.size() == 2);
        return new JSONObject(results.get(1));
    }

    @Test
    public void initIsLandscapeByDefault() {
        sdk.init(activity, listener);
        // No orientation is passed, so the default config must carry LANDSCAPE.
        assertTrue(orientationAfterInit().contains("\"orientation\":\"LANDSCAPE\""));
    }

    @Test
    public void initWithPortraitInitsPortrait() {
        sdk.init(activity, Orientation.PORTRAIT, listener);
        assertTrue(orientationAfterInit().contains("\"orientation\":\"PORTRAIT\""));
    }

    @Test
    public void loginHandsTheChannelAccountToTheGame() throws Exception {
        JSONObject account = login();
        String userId = account.getString("user_id");
        // The user id must be at least eight digits, and the authorize code must begin with it
        // followed by "__sa__".
        assertTrue(userId.matches("\\d{8,}"));
        assertTrue(account.getString("authorize_code").startsWith(userId + "__sa__"));
        assertEquals("10001", account.getString("xx_game_id"));
        assertEquals("demo-game-secret", account.getString("xx_game_secret"));
        assertEquals("20001", account.getString("channel"));
        assertEquals("1", account.getString("is_bind_ID_card"));
    }

    @Test
    public void payReachesTheChannelWithTheProductIdAndSucceeds() throws Exception {
        login();
        PayParams params = new PayParams();
        params.setGorder("FS-1");
        params.setProductId("6");
        params.setProductName("月卡");
        params.setMoney(600);
        params.setRoleID("r1");
        params.setServerID("10086");
        sdk.pay(activity, params, listener);

        // The pay answer is the third entry, after init (0) and login (1).
        await("pay", () -> results.size() == 3);
        assertEquals("{\"msg\":\"支付成功\"}", results.get(2));
        // platformLog returns the platform's pay line; the game order number and product id must
        // reach it unchanged.
        String paid = platformLog("pay: {");
        assertTrue(paid.contains("\"cpTradeNo\":\"FS-1\""));
        assertTrue(paid.contains("\"productId\":\"6\""));
    }

    @Test
    public void submitRoleInfoReportsTheMappedTypesOnly() throws Exception {
        String userId = login().getString("user_id");
        GameRoleParams role = new GameRoleParams();
        role.setRoleId("r1");
        role.setRoleLevel("12");
        role.setServerCreatedTime("");
        // Type 6 has no mapping, so nothing is reported and platformLog returns an empty string.
        // Type 4 is then reported as ENTER_GAME, carrying the logged-in user's id.
        role.setReportType(6);
        sdk.submitRoleInfo(activity, role);
        assertEquals("", platformLog("reportedData"));

        role.setReportType(4);
        sdk.submitRoleInfo(activity, role);
        assertTrue(platformLog("reportedData: ENTER_GAME: ").contains("{\"userId\":\"" + userId + "\",\"roleId\":\"r1\""));
    }

    @Test
    public void logoutEndsTheChannelSessionAndSwitchingThenAsksForALogin() throws Exception {
        List<String> logouts = new CopyOnWriteArrayList<>();
        // Registered before login, so the callback is in place when the logout arrives.
        sdk.setLogoutCallback(() -> logouts.add("logout"));
        login();
        sdk.logout(activity);
        await("logout", () -> !logouts.isEmpty());

        sdk.switchAccount(activity);
        // Once logged out there is no session, so switchAccount only shows a login-first toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
