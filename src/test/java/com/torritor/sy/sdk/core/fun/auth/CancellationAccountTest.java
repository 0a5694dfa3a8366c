package com.torritor.sy.sdk.core.fun.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Account cancellation through its page against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CancellationAccountTest {
    @Test
    public void cancellationPageEndsInTheCallbackAndClearsTheUser() {
        StandInServer.start();
        SdkFactory sdk = SyPages.sdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The cancellation page is started from this activity, and SyPages.open looks for it
        // there.
        SyGlobalUtils.instance().setActivity(activity);
        SyPages.login(sdk, activity, "leaver");

        List<String> seen = new ArrayList<>();
        // The callback records code and msg joined by a colon.
        sdk.cancellationAccount(new RoleMessage().setServerId("s1").setRoleId("r1"), (code, msg) -> seen.add(code + ":" + msg));
        SyWebActivity page = SyPages.open(activity).get();
        assertTrue(SyPages.url(page), SyPages.url(page).startsWith("https://hs.sdk-three.example/?appkey=demo-sy-appkey&user_id="));
        // No user name or password is needed. For this page, play takes user_id and access_token
        // from the page URL.
        SyPages.play(page, null, null);
        // Runs the bridge's posted work, so the callback and the logout have happened before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Code 1 is the server's ret, passed through the bridge to the callback.
        assertEquals("[1:账号已注销]", seen.toString());
        assertFalse(SyGlobalUtils.config().isLogin());
    }
}
