/*
 * Tests of VIP state and the exit confirmation through the proxied sdk from SyPages.sdk(). Before
 * each test the activity becomes the sdk's current one. The sdk starts its pages from that
 * activity, and SyPages.open finds them there. One test reads isVIP before and after user info is
 * stored, then opens the VIP page and checks its URL. The other two answer the exit dialog:
 * confirming must finish the game and its open sdk page, and declining must report false and keep
 * the game.
 */
package com.torritor.sy.sdk.core.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP state and window, and the exit confirmation, through the sdk proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipExitTest {
    private SdkFactory sdk;
    private Activity activity;
    /**
     * Collects every callback value in call order, so a single string comparison checks both the
     * values and their order.
     */
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        // Each call gives a new proxy that is already initialised with the Application.
        sdk = SyPages.sdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The sdk's pages are started from this activity, and SyPages.open looks among the
        // activities started from it.
        SyGlobalUtils.instance().setActivity(activity);
    }

    @Test
    public void vipAnswersFromTheUserInfoAndTheWindowOpensTheVipPage() {
        // No user info is stored yet, so the answer is false.
        sdk.isVIP(seen::add);
        // The stored user has is_vip true, so the next isVIP call answers true.
        SyGlobalUtils.config().saveUserInfo(new Gson().fromJson("{\"user_id\":7,\"access_token\":\"tk\",\"is_vip\":true}", SyUserInfo.class));
        sdk.isVIP(seen::add);
        // Even after the game passes its own user info, the answer stays true, as the assertion
        // below expects.
        sdk.initUserInfo("demo", "game-token", "7");
        sdk.isVIP(seen::add);
        sdk.showVIPWindows(activity);

        assertEquals("[false, true, true]", seen.toString());
        // The URL carries the app key and the user_id 7 taken from the stored user info.
        String url = SyPages.url(SyPages.open(activity).get());
        assertTrue(url, url.startsWith("https://hs.sdk-three.example/h5sdk/apiYellowLogin/vip-customer?type=snmj&appkey=demo-sy-appkey&user_id=7"));
    }

    @Test
    public void exitClosesTheGameAndItsSdkPagesOnlyAfterTheConfirmation() {
        // Opens an sdk page first, so the test can check that exiting closes it along with the
        // game.
        sdk.showVIPWindows(activity);
        SyWebActivity page = SyPages.open(activity).get();

        // Only shows the dialog. The assertion below expects nothing to be finished yet.
        sdk.exitApp(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before the finishing checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thinkingAgainKeepsTheGame() {
        // The dialog answer is delivered to seen as a boolean.
        sdk.exitAppForResult(activity, seen::add);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the negative button reports false.
        assertEquals("[false]", seen.toString());
        assertFalse(activity.isFinishing());
    }
}
