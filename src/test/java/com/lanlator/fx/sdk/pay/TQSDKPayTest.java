/*
 * Runs four pay requests through TQSDK under Robolectric against the server started by
 * StandInServer: channel list, order, existing-order lookup and order result, each feeding the
 * next its channel id or order number. Answers from every listener land in the shared list got.
 * next waits for one new entry, fails on a non-success result and returns the bean. A second test
 * checks that AppUtil.getMetaData falls back to its default.
 */
package com.lanlator.fx.sdk.pay;

import android.app.Activity;

import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;
import com.lanlator.fx.sdk.pay.listener.InitCallback;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.norvano.KLApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

import static com.norvano.KLTestSupport.await;
import static org.junit.Assert.assertEquals;

/** TQ pay requests whose params leave the app id and secret to TQSDK's (from the manifest), signed and checked by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KLApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TQSDKPayTest {
    private Activity activity;
    /**
     * It is copy-on-write because callbacks may add entries from network threads while the test
     * thread reads the size.
     */
    private final List<Object[]> got = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() {
        // The server starts once for the whole class, before any activity is built.
        StandInServer.start();
    }

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both init callbacks are empty, so the test neither waits for the init result nor checks
        // it.
        TQSDK.getInstance().init(activity, new InitCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** Waits for the next answer and gives its bean; a failure fails the test with its message. */
    private Object next() {
        // The current size is remembered so the wait is for a new answer; with two entries
        // already, n is 2 and it waits for a third.
        int n = got.size();
        await("an answer", () -> got.size() > n);
        // The bean or message serves as the assertion message, so a failure prints the message
        // that came back.
        assertEquals(String.valueOf(got.get(n)[1]), FxResult.SUCCESS, got.get(n)[0]);
        return got.get(n)[1];
    }

    /** One listener for the four requests: each answer is kept as {result, bean or message}. */
    private class Answers implements PayChannelResultListener, PayOrderListener, PayExistOrderResultListener, PayOrderResultListener {
        /**
         * Failures add an entry too, so next stops waiting and reports them instead of timing out.
         */
        private void answer(FxResult result, Object beanOrMessage) {
            got.add(new Object[]{result, beanOrMessage});
        }

        @Override
        public void onReqSuccess(FxResult result, String msg, PayChannelBean param) {
            answer(result, param);
        }

        @Override
        public void onReqSuccess(FxResult result, String msg, PayOrderBean param) {
            answer(result, param);
        }

        @Override
        public void onReqSuccess(FxResult result, String msg, PayExistsOrderPayBean param) {
            answer(result, param);
        }

        @Override
        public void onReqSuccess(FxResult result, String msg, PayOrderResultBean param) {
            answer(result, param);
        }

        @Override
        public void onReqFailure(FxResult result, String msg) {
            answer(result, msg);
        }
    }

    @Test
    public void requestsWithoutAnAppIdAreSignedWithTheSdkAppId() {
        TQSDK.getInstance().getPayChannel(activity, new PayChannelParams(), null, new Answers());
        PayChannelBean channel = (PayChannelBean) next();

        PayOrderParams order = new PayOrderParams();
        order.setGameOrderSn("cp-7");
        order.setUserId("u7");
        order.setCompanyOrderSn("co-7");
        order.setMoney(600);
        // The order uses the first channel the server lists.
        order.setPayChannelId(channel.getPayChannelList().get(0).getPayChannelId());
        TQSDK.getInstance().getPayOrder(activity, order, null, new Answers());
        // The order number the server returns drives the next two requests.
        String tqOrderSn = ((PayOrderBean) next()).getTqOrderSn();

        PayExistsOrderParams exists = new PayExistsOrderParams();
        exists.setTqOrderSn(tqOrderSn);
        // This lookup goes through a new TQSDKPayControllerImpl instead of TQSDK and must return
        // the same order number.
        new TQSDKPayControllerImpl().getPayExistsOrderPay(activity, exists, null, new Answers());
        assertEquals(tqOrderSn, ((PayExistsOrderPayBean) next()).getTqOrderSn());

        PayOrderResultParams query = new PayOrderResultParams();
        query.setTqOrderSn(tqOrderSn);
        TQSDK.getInstance().getPayOrderResult(activity, query, null, new Answers());
        // The test expects the server to report pay status 2 for this order.
        assertEquals(2, ((PayOrderResultBean) next()).getPayStatus());
    }

    @Test
    public void metaDataMissingFromTheManifestGivesTheDefault() {
        // A key absent from the manifest returns the third argument.
        assertEquals("none", AppUtil.getMetaData(activity, "TQ_NO_SUCH_KEY", "none"));
    }
}
