/*
 * Tests for SDKInvocationHandler, the InvocationHandler behind a JDK dynamic proxy of SdkFactory,
 * built over a YwSDKFactory. The proxy helper routes every SdkFactory call through the handler.
 * The handler is assembled by its Builder from the factory, its syAutoInstance and any registered
 * plugins. The tests check three things. First, a call reaches the factory, then the modules, then
 * the plugins, with a null registration skipped. Second, an exception from a factory guard reaches
 * the caller and stops the rest of the dispatch. Third, lifecycle-annotated methods run once per
 * object even when it is registered twice, and each init callback fires after the init work.
 */
package com.torritor.sy.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.exception.SyFunctionException;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.yw.YwSDKFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import standin.server.StandInServer;
import java.util.ArrayList;
import java.util.List;

/**
 * The dispatch rules of the sdk proxy over the yw factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKInvocationHandlerTest {
    /**
     * A fresh factory for every test, so handler state does not carry over through it.
     */
    private YwSDKFactory factory;
    private Activity activity;

    @Before
    public void setUp() {
        factory = new YwSDKFactory();
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call on the returned object goes to handler.invoke together with the SdkFactory Method
     * and its arguments.
     */
    private SdkFactory proxy(SDKInvocationHandler handler) {
        return (SdkFactory) Proxy.newProxyInstance(SdkFactory.class.getClassLoader(), new Class[]{SdkFactory.class}, handler);
    }

    @Test
    public void factoryRunsFirstThenModulesThenPluginsSkippingNull() {
        List<String> seen = new ArrayList<>();
        // A DataReport plugin built from a lambda. It records only reportedData calls and returns
        // null for every method.
        DataReport plugin = Auto.proxy(DataReport.class, (p, method, args) -> {
            if (method.getName().equals("reportedData")) {
                RoleMessage role = (RoleMessage) args[1];
                // the factory stamped the app key, the DataReport module kept the role
                seen.add(role.getAppKey() + "|" + (SyGlobalUtils.event().getRoleMessage() == role));
            }
            return null;
        });
        // The null registration comes first, so a handler that failed to skip it would be
        // exercised before the real plugin.
        SdkFactory sdk = proxy(new SDKInvocationHandler.Builder(factory, factory, factory.syAutoInstance)
                .register(DataReport.class, null)
                .register(DataReport.class, plugin)
                .build());
        // The init with the Application must run first, before reportedData.
        sdk.init(RuntimeEnvironment.getApplication());

        sdk.reportedData(Report.ENTER_GAME, new RoleMessage().setRoleId("r1"));

        // A single entry means the plugin ran once. Its two parts show that the app key was filled
        // in and that the module kept the same RoleMessage object.
        assertEquals("[demo-sy-appkey|true]", seen.toString());
    }

    @Test
    public void guardExceptionReachesCallerAndStopsDispatch() {
        List<String> seen = new ArrayList<>();
        // No plugins, and no init, so the factory's guards apply.
        SdkFactory sdk = proxy(new SDKInvocationHandler.Builder(factory, factory, factory.syAutoInstance).build());
        try {
            // Privacy consent has never been stored, so login is expected to throw before doing
            // anything.
            sdk.login(activity);
            fail("login without privacy consent");
        } catch (SyFunctionException e) {
            assertEquals("还未同意隐私协议", e.getMessage());
        }
        try {
            // This callback records what the guard reports, just before the exception is thrown.
            sdk.getSDkInfo((success, info, msg) -> seen.add(success + ":" + msg));
            fail("sdk info before init");
        } catch (SyFunctionException e) {
            // only the factory's guard answered, not the SdkInfo module
            assertEquals("[false:还未初始化]", seen.toString());
        }
    }

    /**
     * Counts calls to its two SyLifecycle-annotated methods, so the test can see how often the sdk
     * ran each lifecycle event.
     */
    public static class Counter {
        int init;
        int destroy;

        @SyLifecycle(SyLifeType.initActivity)
        public void init(Activity activity) {
            init++;
        }

        @SyLifecycle(SyLifeType.onDestroy)
        public void destroy() {
            destroy++;
        }
    }

    /** Init on the sy platform against the stand-in server: initFinish after the client urls came. */
    @Test
    public void initRunsLifecycleOnceAndFinishesAfterEveryInitTask() throws Exception {
        StandInServer.start();
        List<String> seen = new ArrayList<>();
        Counter counter = new Counter();
        SyGlobalUtils.instance().registerLifecycle(counter);
        // The same Counter is registered twice on purpose. The assertions below expect each event
        // to reach it only once.
        SyGlobalUtils.instance().registerLifecycle(counter);
        SdkFactory sdk = proxy(new SDKInvocationHandler.Builder(factory, factory, factory.syAutoInstance).build());
        sdk.init(RuntimeEnvironment.getApplication());

        // This comes before activity init, and the assertion below expects it not to reach the
        // Counter.
        sdk.onDestroy(activity);
        assertEquals(0, counter.destroy);
        sdk.init(activity, new SyInitConfig(), () -> seen.add("initFinish"));
        // A second init with the same activity. The assertions below expect its callback to fire
        // as well, and initActivity to run only once.
        sdk.init(activity, new SyInitConfig(), () -> seen.add("initFinish"));
        // Pumps the main looper up to 200 times with 50 ms sleeps, about ten seconds at most,
        // until both initFinish entries arrive. On timeout the loop just ends and the assertions
        // fail.
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // After init, the SdkInfo query succeeds and reports the factory's app key.
        sdk.getSDkInfo((success, info, msg) -> seen.add(success + ":" + info.getAppKey()));
        sdk.onDestroy(activity);
        // After init, two onDestroy calls are expected to reach the Counter only once.
        sdk.onDestroy(activity);

        assertEquals("[initFinish, initFinish, true:demo-sy-appkey]", seen.toString());
        assertEquals("https://hs.sdk-three.example/h5sdk/client/v2/login?appkey=demo-sy-appkey",
                SyGlobalUtils.config().webUrl().get(URLType.LOGIN));
        assertEquals(1, counter.init);
        assertEquals(1, counter.destroy);
        // The activity given to init is kept as the init main activity.
        assertTrue(SyGlobalUtils.instance().getInitMainActivity() == activity);
    }
}
