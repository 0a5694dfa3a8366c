/*
 * Tests login, logout and account switching through the proxied sdk. Before each test, setUp
 * stores privacy consent and registers callbacks that record every login result, logout and switch
 * in seen. The loginPage helper calls login and opens the started login page. The tests then play
 * that page by handing JSON to its bridge, or by closing it. The assertions check the callbacks,
 * the stored user, the saved web users and whether the page finished.
 */
package com.torritor.sy.sdk.core.fun.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.core.web.utils.WebUserLocalUtil;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Login, logout and switch account through the sdk proxy; the test plays the login page's part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAuthImplTest {
    /**
     * Stands in for what the login page hands to the bridge. The authorize_code is passed through
     * unchanged and reaches the login callback.
     */
    static final String USER = "{\"user_id\":1001,\"user_name\":\"demo\",\"access_token\":\"tk\","
            + "\"authorize_code\":\"1001__sa__gt__sa__1700000000__sa__s1\",\"is_vip\":true}";
    private SdkFactory sdk;
    private Activity activity;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        sdk = SyPages.sdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The login page is started from this activity, and loginPage looks for it there.
        SyGlobalUtils.instance().setActivity(activity);
        // the protocol agreed, stored where UserProtocolActivity keeps it
        activity.getSharedPreferences(UserProtocolActivity.USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(UserProtocolActivity.USER_PROTOCOL_AGREE_KEY, true).commit();
        // Records the result, the authorize code or null, the user name and the VIP flag, so each
        // entry shows everything the callback received.
        sdk.setLoginCallback((result, info, userName, isVip) ->
                seen.add(result + ":" + (info == null ? null : info.getAuthorizeCode()) + ":" + userName + ":" + isVip));
        sdk.setLogoutCallback(() -> seen.add("logout"));
        sdk.setSwitchAccountCallback(() -> seen.add("switch"));
    }

    /**
     * Starts login and returns the login page it opened. It fails the test if no login page was
     * started.
     */
    private ActivityController<SyWebActivity> loginPage() {
        sdk.login(activity);
        ActivityController<SyWebActivity> page = SyPages.open(activity);
        assertTrue(SyPages.url(page.get()).startsWith("https://hs.sdk-three.example/h5sdk/client/v2/login"));
        return page;
    }

    @Test
    public void loginPageResultSavesTheUserAndCallsBack() {
        ActivityController<SyWebActivity> page = loginPage();
        // Plays the page's script handing over the user JSON.
        SyPages.bridge(page.get()).result(USER);
        // Runs the bridge's posted work before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[SUCCESS:1001__sa__gt__sa__1700000000__sa__s1:demo:true]", seen.toString());
        assertTrue(SyGlobalUtils.config().isLogin());
        assertEquals("tk", SyGlobalUtils.config().getUserInfo().getAccessToken());
        // The user name is also kept in the web users list stored for the activity.
        assertTrue(WebUserLocalUtil.getWebUsers(activity).contains("demo"));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void closedLoginPageIsCancelAndAResultWithoutCodeIsFailure() {
        // Closing with the back key should report CANCEL.
        SyPages.close(loginPage());
        ActivityController<SyWebActivity> page = loginPage();
        // The JSON has no authorize_code, so the result counts as FAILURE.
        SyPages.bridge(page.get()).result("{\"user_name\":\"demo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys the second page.
        page.pause().stop().destroy();

        // Both failures deliver null info and user name and false for VIP.
        assertEquals("[CANCEL:null:null:false, FAILURE:null:null:false]", seen.toString());
        assertFalse(SyGlobalUtils.config().isLogin());
    }

    @Test
    public void logoutClearsTheUserAndSwitchOpensTheLoginPageAgain() {
        ActivityController<SyWebActivity> page = loginPage();
        SyPages.bridge(page.get()).result(USER);
        shadowOf(Looper.getMainLooper()).idle();

        // Switching clears the login state and starts a new login page.
        sdk.switchAccount(activity);
        assertFalse(SyGlobalUtils.config().isLogin());
        assertTrue(SyPages.url(SyPages.open(activity).get()).contains("/h5sdk/client/v2/login"));

        // Saves back whatever getUserInfo returns before the logout. The assertion below then
        // expects the logout to leave no user info.
        SyGlobalUtils.config().saveUserInfo(SyGlobalUtils.config().getUserInfo());
        sdk.logout(false, false);
        assertNull(SyGlobalUtils.config().getUserInfo());
        // This logout starts no new page.
        assertNull(SyPages.open(activity));
        // Checks only the entries from the first "switch" on, skipping the SUCCESS from the login
        // above.
        assertEquals("switch, logout]", seen.toString().substring(seen.toString().indexOf("switch")));
    }
}
