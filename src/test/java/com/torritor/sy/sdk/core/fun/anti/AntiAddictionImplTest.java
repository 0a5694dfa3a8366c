package com.torritor.sy.sdk.core.fun.anti;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.norvano.KLTestSupport;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.torritor.sy.sdk.yw.YwSDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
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
        SdkFactory sdk = (SdkFactory) Proxy.newProxyInstance(SdkFactory.class.getClassLoader(), new Class[]{SdkFactory.class}, new YwSDKFactory());
        sdk.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences(UserProtocolActivity.USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(UserProtocolActivity.USER_PROTOCOL_AGREE_KEY, true).commit();
        sdk.login(activity);
        SyPages.play(SyPages.open(activity).get(), "minor-1", "pw");
        shadowOf(Looper.getMainLooper()).idle();

        sdk.init(activity, new SyInitConfig(), () -> {
        });
        List<String> urls = new ArrayList<>();
        KLTestSupport.await("anti-addiction page", () -> {
            ActivityController<SyWebActivity> page = SyPages.open(activity);
            if (page != null) urls.add(SyPages.url(page.get()));
            return !urls.isEmpty();
        });
        assertTrue(urls.get(0), urls.get(0).startsWith("https://hs.sdk-three.example/h5sdk/client/antiIndulged?appkey=demo-sy-appkey&user_id="));
    }
}
