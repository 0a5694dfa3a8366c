/*
 * Checks the sy platform's screens on the demo MainActivity opened by SyDemo: user protocol,
 * splash, float ball, web container and host tip. Robolectric only records started activities, so
 * the tests take each intent from the shadow, build the target activity themselves and send
 * results back with receiveResult. idle drains the main looper after each press, so posted UI work
 * is done before any assertion. The server starts once for the class, and the cached platform is
 * cleared after each test.
 */
package com.torritor.fx.platform.sy;

import static com.norvano.KLTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanneza.third.fx.lianyun.MainActivity;
import com.lanneza.third.fx.lianyun.R;
import com.torritor.fx.platform.sy.yw.SyYwPlatform;
import com.torritor.fx.sdk.FWxSDK;
import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.fun.floatball.view.ActionFloatView;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.server.StandInServer;

/**
 * The sy screens on the sy platform: the demo app with WX_FX_PLATFORM pointing at SyYwPlatform and the
 * application handed to the SDK, as the sy build's WXFXSDKApplication does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SyScreensTest {
    private MainActivity main;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void open() throws Exception {
        main = SyDemo.open();
        // Drains tasks posted while the demo opened, so each test starts with an empty queue.
        idle();
    }

    /** The controller is a process-wide singleton: the next test class loads its own platform again. */
    @After
    public void close() {
        SyDemo.forget();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click runs the handlers it posted, so their effects are visible to the
        // next line.
        idle();
    }

    /** Presses login, answers the protocol screen with the given buttons and hands its result back. */
    private int answerProtocol(int... buttons) {
        press(main, R.id.btn_login);
        // Login starts the protocol screen for a result, which Robolectric records in both start
        // queues. Taking it from the plain queue as well means later getNextStartedActivity calls
        // see only newer starts.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the screen receives the same extras the SDK sent.
        ActivityController<UserProtocolActivity> screen = Robolectric.buildActivity(UserProtocolActivity.class, started).setup();
        // After the given button sequence the screen must have finished itself.
        for (int button : buttons) press(screen.get(), button);
        assertTrue(screen.get().isFinishing());
        int result = shadowOf(screen.get()).getResultCode();
        // Delivers the screen's result code to main with no data, as the system would.
        shadowOf(main).receiveResult(started, result, null);
        idle();
        return result;
    }

    @Test
    public void loginShowsProtocolFirstAndAgreeIsKept() {
        assertEquals(Activity.RESULT_OK, answerProtocol(com.torritor.wx.fx.sdk.R.id.btn_agree));
        // The agreement must persist, as read back by agree(main).
        assertTrue(UserProtocolActivity.agree(main));
        // agreed: the next login goes straight to the sdk's login page
        press(main, R.id.btn_login);
        // Once agreed, a second login skips the protocol screen.
        assertEquals(SyWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseThenAgreeOnTheTip() {
        // The first refusal is followed by a second chance; agreeing there still returns
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, answerProtocol(com.torritor.wx.fx.sdk.R.id.btn_refuse, com.torritor.wx.fx.sdk.R.id.btn_agree));
        assertTrue(UserProtocolActivity.agree(main));
    }

    @Test
    public void refuseTwiceExitsTheGame() {
        // Two refusals cancel the screen and also finish main.
        assertEquals(Activity.RESULT_CANCELED, answerProtocol(com.torritor.wx.fx.sdk.R.id.btn_refuse, com.torritor.wx.fx.sdk.R.id.btn_refuse));
        assertFalse(UserProtocolActivity.agree(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void splashShowsTheAssetPictureAndFinishes() throws Exception {
        AtomicBoolean finished = new AtomicBoolean();
        FWxSDK.getInstance().showSplashView(main, () -> finished.set(true));
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, started).setup();
        assertTrue(splash.get().findViewById(com.torritor.wx.fx.sdk.R.id.sy_splash_iv).isShown());
        // Waits up to 6 s of real time, idling every 100 ms, for the splash to finish itself.
        long end = System.currentTimeMillis() + 6000;
        while (!splash.get().isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(splash.get().isFinishing());
        // Finishing alone must not call the game back; only destroying the splash does.
        assertFalse(finished.get());
        splash.pause().stop().destroy();
        assertTrue(finished.get());
    }

    @Test
    public void floatBallOverMainOpensItsPageAndIsDismissed() {
        press(main, R.id.btn_float_show);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // the suitable-age badge may be laid over the decor view as well
        View ball = null;
        // Scans every decor child and keeps the last ActionFloatView; other children such as the
        // badge are skipped.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ActionFloatView) ball = decor.getChildAt(i);
        }
        assertTrue(ball instanceof ActionFloatView);

        ball.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdApplicationContainerActivity.class.getName(), started.getComponent().getClassName());
        // The config travels under the LoadConfig class name as key, and its URL must end with the
        // float window path.
        LoadConfig config = (LoadConfig) started.getSerializableExtra(LoadConfig.class.getName());
        assertTrue(config.getUrl(), config.getUrl().endsWith("/h5sdk/floatWindow"));
        // Opening the container sends the click report. The wait looks for a response log starting
        // with ret=1 under the sy-http-callback tag.
        Robolectric.buildActivity(ThirdApplicationContainerActivity.class, started).setup();
        await("the click report", () -> ShadowLog.getLogsForTag("sy-http-callback").stream()
                .anyMatch(item -> item.msg.startsWith("onResponse: SyResp{ret=1")));

        press(main, R.id.btn_float_dismiss);
        // Dismissing detaches the ball from the decor view.
        assertEquals(null, ball.getParent());
    }

    /**
     * An empty fragment used only to check that the container accepts a page. It is public static
     * because fragments must be instantiable by the framework when recreated.
     */
    public static class Page extends BaseFragment {
    }

    @Test
    public void containerTakesAPageAgainOnceBackFromTheBackground() {
        Intent intent = new Intent(main, ThirdApplicationContainerActivity.class)
                .putExtras(ActUtil.makeBundle(new LoadConfig("https://sdk-three.example/h5sdk/floatWindow")));
        ActivityController<ThirdApplicationContainerActivity> screen = Robolectric.buildActivity(ThirdApplicationContainerActivity.class, intent).setup();
        // Saves state and comes back through restart and resume before adding, which covers the
        // case where fragment transactions after onSaveInstanceState are refused until the
        // activity resumes.
        screen.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        BaseFragment page = new Page();
        screen.get().add(page);
        idle();
        assertTrue(page.isAdded());
    }

    @Test
    public void hostTipShowsTheSyHosts() {
        press(main, R.id.btn_host_show_platform);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // The tip's message must name the sy platform's host.
        assertTrue(message, message.contains("sdk-three.example"));
    }
}
