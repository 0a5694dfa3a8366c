package com.torritor.sy.sdk.core.fun.anti;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.norvano.KLTestSupport;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The anti-addiction beat at activity init opens the page when the server asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AntiAddictionImplTest {
    @Test
    public void beatForAMinorOpensTheAntiAddictionPage() {
        StandInServer.start();
        SdkFactory sdk = SyPages.sdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Logs in before init, because the beat runs at activity init and needs a user.
        SyPages.login(sdk, activity, "minor-1");

        sdk.init(activity, new SyInitConfig(), () -> {
        });
        List<String> urls = new ArrayList<>();
        // Polls until SyPages.open sees a started SyWebActivity. Open returns null until then, so
        // the first URL found is the one checked.
        KLTestSupport.await("anti-addiction page", () -> {
            ActivityController<SyWebActivity> page = SyPages.open(activity);
            if (page != null) urls.add(SyPages.url(page.get()));
            return !urls.isEmpty();
        });
        assertTrue(urls.get(0), urls.get(0).startsWith("https://hs.sdk-three.example/h5sdk/client/antiIndulged?appkey=demo-sy-appkey&user_id="));
    }
}
