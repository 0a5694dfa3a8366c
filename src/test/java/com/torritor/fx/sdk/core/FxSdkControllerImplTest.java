/*
 * Robolectric tests for FxSdkControllerImpl, run against RecordingPlatform. Before each test,
 * setUp writes RecordingPlatform's class name into the application's meta-data under
 * FxSdkControllerImpl.META_PLATFORM. The tests expect the controller to build that class, and its
 * constructor publishes itself in RecordingPlatform.last. Each test then drives the controller and
 * reads, through last, what the controller passed to the platform. That is the converted pay
 * parameters in one test, and the login callback the controller registered in the other.
 */
package com.torritor.fx.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.PayParams;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FxSdkControllerImplTest {

    /** The platform the manifest names for these tests; it keeps what the controller hands it. */
    public static class RecordingPlatform extends AbstractPlatformInterface {
        /**
         * Static and overwritten by every construction, so it always points at the newest
         * instance. It stays null until the controller builds one.
         */
        static RecordingPlatform last;
        /**
         * The callback the controller registered through setLoginCallback. The login test calls it
         * to play the platform's login answers.
         */
        LoginCallback loginCallback;
        /**
         * The parameters of the most recent pay call, kept as the controller converted them.
         */
        PlatformPayParams payParams;

        public RecordingPlatform() {
            last = this;
        }

        /**
         * Plays a logout that the platform starts itself. It relies on the controller having
         * already set the inherited logoutCallback; if that field is still null, this throws
         * NullPointerException.
         */
        void reportLogout() {
            logoutCallback.logout();
        }

        /**
         * The other overrides do nothing, so the only things recorded are the registered login
         * callback and the pay arguments.
         */
        @Override public void initApplication(Application application) {}
        @Override public void showSplashView(Activity activity, FxSplashListener listener) {}
        @Override public void init(Activity activity, FxInitConfig config, InitCallback callback) {}
        @Override public void setLoginCallback(LoginCallback callback) { loginCallback = callback; }
        @Override public void login(Activity activity) {}
        @Override public void initUserInfo(Activity activity, String userName, String accessToken, String userId) {}
        @Override public void pay(Activity activity, PlatformPayParams payParams, PayResultListener listener) { this.payParams = payParams; }
        @Override public void reportedData(Report report, RoleMessage roleMessage) {}
        @Override public void reportGameBehaviorEvent(Map<String, Object> eventMap) {}
        @Override public void exitApp(Activity activity) {}
    }

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own controller.
     */
    private final FxSdkControllerImpl controller = new FxSdkControllerImpl();
    private Activity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Changes the package info that Robolectric returns for this app, so a meta-data lookup by
        // the controller sees the platform class name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(FxSdkControllerImpl.META_PLATFORM, RecordingPlatform.class.getName());
        // The platform calls below take an Activity; a created one is enough here.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void payParamsReachThePlatformConverted() {
        PayParams params = new PayParams();
        params.setCpTradeNo("order-1");
        params.setServerID("10086");
        params.setRoleID("1");
        params.setRoleName("Role Test");
        params.setRoleLevel("111");
        params.setProductID("6");
        params.setProductName("test_月卡_2");
        params.setMoney(1999);
        params.setRate(100);
        params.setNotifyUrl("https://fxapi.example/pay/demoNotify");
        params.setExtension("ext");

        // The result listener is a no-op. The test checks only what the platform received.
        controller.pay(activity, params, (result, msg) -> {});

        // This is the instance the controller built, reached through the static that its
        // constructor set.
        PlatformPayParams paid = RecordingPlatform.last.payParams;
        assertEquals("order-1", paid.getCpTradeNo());
        // The field names change in the conversion: serverID becomes serverId, the role fields get
        // an app prefix, productName becomes product and extension becomes tp.
        assertEquals("10086", paid.getServerId());
        assertEquals("1", paid.getAppRoleId());
        assertEquals("Role Test", paid.getAppRoleName());
        assertEquals("111", paid.getAppRoleLevel());
        assertEquals("6", paid.getProductId());
        assertEquals("test_月卡_2", paid.getProduct());
        // The int money 1999 becomes a double total fee, compared here with zero tolerance as
        // 1999.0.
        assertEquals(1999d, paid.getTotalFee(), 0d);
        // The int rate 100 arrives boxed as an Integer exchange rate.
        assertEquals(Integer.valueOf(100), paid.getExchangeRate());
        assertEquals("https://fxapi.example/pay/demoNotify", paid.getNotifyUrl());
        assertEquals("ext", paid.getTp());
        // The conversion fills in no signature.
        assertNull(paid.getSign());
    }

    @Test
    public void loginStateFollowsLoginResultAndLogout() {
        List<FxResult> gameResults = new ArrayList<>();
        // Every result forwarded to the game's login callback is counted in gameResults.
        controller.login(activity, (result, authInfo, msg, isLogout) -> gameResults.add(result));
        // The controller registered this callback with the platform during login. Calling it acts
        // as the platform's answer.
        LoginCallback platformCallback = RecordingPlatform.last.loginCallback;

        // A failed login must leave the controller logged out.
        platformCallback.loginResult(FxResult.FAILURE, null, "登录失败", false);
        assertFalse(controller.isLogin());
        platformCallback.loginResult(FxResult.SUCCESS, new FxAuthInfo("code", "u1", "u1"), "登录成功", false);
        assertTrue(controller.isLogin());
        // A logout started by the game clears the state without any platform involvement.
        controller.logout(false);
        assertFalse(controller.isLogin());

        // a logout the platform reports itself clears the state as well
        platformCallback.loginResult(FxResult.SUCCESS, new FxAuthInfo("code", "u1", "u1"), "登录成功", false);
        RecordingPlatform.last.reportLogout();
        assertFalse(controller.isLogin());
        // Three results match the three loginResult calls above (failure, success, success).
        assertEquals(3, gameResults.size());
    }
}
