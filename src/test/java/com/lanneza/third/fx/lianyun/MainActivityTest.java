package com.lanneza.third.fx.lianyun;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static com.norvano.KLTestSupport.await;
import static com.norvano.KLTestSupport.platformLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo app's own jobs: it opens on its SDK, and its buttons reach the platform plug-in through FWxSDK. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {
    private MainActivity activity;

    @BeforeClass
    public static void server() {
        // The server must be up before any activity is built, because setup() alone is expected to
        // leave the platform's init and onResume lines in the log.
        StandInServer.start();
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        // Without idling the main looper, dialogs and toasts posted by the click would not exist
        // yet when the test looks for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private boolean platformLogged(String message) {
        // platformLog returns "" when no line of the platform tag starts with the message, so a
        // non-empty result means a match. Matching is by prefix, so "pay" also accepts any longer
        // line that starts with "pay".
        return !platformLog(message).isEmpty();
    }

    @Test
    public void opensOnTheChannelPlatform() {
        assertEquals(activity.getString(R.string.sy_demo_btn_release),
                ((Button) activity.findViewById(R.id.btn_config_switch)).getText().toString());
        assertTrue(platformLogged("init"));
        assertTrue(platformLogged("onResume"));
    }

    @Test
    public void environmentButtonsOpenTheSwitchDialogOfTheirConfig() {
        press(R.id.btn_config_switch);
        Spinner hosts = (Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The switch dialog's content view is a Spinner of choices: the host config offers 3
        // entries and the platform config offers 2.
        assertEquals(3, hosts.getAdapter().getCount());
        press(R.id.btn_config_switch_platform);
        Spinner platforms = (Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(2, platforms.getAdapter().getCount());
    }

    @Test
    public void hostButtonShowsTheHostInUse() {
        press(R.id.btn_host_show);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(tip).getMessage().toString().contains("https://fxapi.example/"));
    }

    @Test
    public void buttonsReachThePlatform() {
        press(R.id.btn_pay);
        assertTrue(platformLogged("pay"));
        press(R.id.btn_report_upgrade_level);
        assertTrue(platformLogged("reportedData: UPGRADE_LEVEL"));
        press(R.id.btn_switch_account);
        assertTrue(platformLogged("switchingAccount"));
        press(R.id.btn_logout);
        assertTrue(platformLogged("logout"));
        press(R.id.btn_login);
        assertTrue(platformLogged("login"));
    }

    @Test
    public void loginPassesTheGamesLoginCheck() {
        // Login is pressed only after init has logged Success, and report only after the login
        // check has logged initUserInfo. The report is therefore made as a logged-in user, which
        // is the opposite case to longReportNeedsALogin.
        await("channel init", () -> platformLogged("Success"));
        press(R.id.btn_login);
        await("the game's login check", () -> platformLogged("initUserInfo"));
        press(R.id.btn_report);
        assertTrue(platformLogged("reportedData: UPGRADE_LEVEL"));
    }

    @Test
    public void longReportNeedsALogin() {
        press(R.id.btn_report);
        // With no login, the report button shows this toast text and no reportedData line reaches
        // the platform log.
        assertEquals("还未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(platformLogged("reportedData"));
    }
}
