package com.torritor.sy.sdk.core.fun.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonParser;
import com.norvano.KLTestSupport;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.SyAccountEndpoints;

/**
 * Pay through the sdk proxy against the stand-in server; the test plays the login and pay pages' part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PayImplTest {
    private SdkFactory sdk;
    private Activity activity;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        sdk = SyPages.sdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SyGlobalUtils.instance().setActivity(activity);
        // Pay needs a logged-in user, so one is logged in through the played login page.
        SyPages.login(sdk, activity, "payer");
    }

    private ActivityController<SyWebActivity> payPage() {
        PayInfo info = new PayInfo();
        // nanoTime makes the order id differ on each call, including the two pays in one test.
        info.setOrderId("cp-" + System.nanoTime());
        info.setProductName("月卡");
        info.setAmount(BigDecimal.valueOf(6));
        // Records the result and the repeatOrder value joined by a colon.
        sdk.pay(activity, info, (result, repeatOrder) -> seen.add(result + ":" + repeatOrder));
        ActivityController<SyWebActivity> page = SyPages.open(activity);
        assertTrue(SyPages.url(page.get()).startsWith("https://hs.sdk-three.example/h5sdk/charge"));
        // The product name appears in the query as UTF-8 percent-encoding.
        assertTrue(SyPages.url(page.get()).contains("product_name=%E6%9C%88%E5%8D%A1"));
        return page;
    }

    private void await(int results) {
        // Polls until at least that many results have been recorded.
        KLTestSupport.await("pay result", () -> seen.size() >= results);
    }

    @Test
    public void paidOrderEndsInSuccess() {
        String handed = SyPages.play(payPage().get(), null, null);
        SyAccountEndpoints.markPaid(JsonParser.parseString(handed).getAsJsonObject().get("order_sn").getAsString());
        await(1);
        // A paid order reports SUCCESS with repeatOrder 0.
        assertEquals("[SUCCESS:0]", seen.toString());
    }

    /** The billing stand-in answers unpaid: after the last check the pay fails; a closed page is CANCEL. */
    @Test
    public void unpaidOrderFailsAndClosedPageCancels() {
        // The first page is closed without paying, which reports CANCEL with a null repeatOrder.
        SyPages.close(payPage());
        // The second page posts its order, but it is never marked paid.
        SyPages.play(payPage().get(), null, null);
        await(2);
        // The closed page's CANCEL comes first, then the FAILURE from the unpaid order.
        assertEquals("[CANCEL:null, FAILURE:0]", seen.toString());
    }
}
