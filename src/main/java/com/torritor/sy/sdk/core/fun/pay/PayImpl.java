/*
 * Runs a payment through a web page, then confirms it by polling the server. The page URL carries
 * the user's id and token plus every non-null PayInfo field. The page returns an order number,
 * which is saved to a persisted pending set and an in-memory listener map before polling starts.
 * Each order is checked until it is paid, failed or out of tries. finish clears it from every
 * store and posts the result on the UI thread.
 */
package com.torritor.sy.sdk.core.fun.pay;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.OrderResultMessage;
import com.torritor.sy.sdk.core.http.entity.SyOrderCheckReq;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.SyJsBridge;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 支付模块: 支付页（带订单参数）交回 order_sn, 记为未完成订单; payStartPolling 查询未完成订单,
 * 已支付为 SUCCESS, 失败或查询 MAX_CHECK 次仍未支付为 FAILURE; 支付页关闭为 CANCEL.
 */
public class PayImpl implements Pay {
    public static final String TAG = "sy-pay";
    private static final String SP_PENDING_ORDERS = "sy-pay-pending-orders";
    /**
     * With 3, the first two non-final replies schedule a retry, and the third reports FAILURE.
     */
    private static final int MAX_CHECK = 3;
    private static final long CHECK_INTERVAL = 1000;
    private final UtilFactory utilFactory;
    /**
     * Held only in memory. After a restart, orders resumed from preferences are still polled and
     * cleared, but no listener is notified.
     */
    private final Map<String, PayResultListener> listeners = new ConcurrentHashMap<>();
    /**
     * Orders with a check chain in flight. Set.add returning false stops a second payStartPolling
     * call from starting a duplicate chain for the same order.
     */
    private final Set<String> polling = ConcurrentHashMap.newKeySet();

    public PayImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayResultListener listener) {
        SyUserInfo info = utilFactory.config().getUserInfo();
        // Without a logged-in user there is no token for the page, so the listener gets FAILURE
        // right away and no page opens.
        if (info == null) {
            Log.e(TAG, "pay: 还未登录");
            listener.payResult(PayResultListener.PayResult.FAILURE, null);
            return;
        }
        Uri.Builder url = Uri.parse(utilFactory.config().webUrl().get(URLType.PAY)).buildUpon()
                .appendQueryParameter("user_id", String.valueOf(info.getUserId()))
                .appendQueryParameter("access_token", info.getAccessToken());
        // Serializes PayInfo to JSON and appends each non-null field under its serialized name.
        // For example, an amount of 6.00 becomes amount=6.00.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(utilFactory.gson().toJson(payInfo)).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) url.appendQueryParameter(e.getKey(), e.getValue().getAsString());
        }
        SyWebActivity.load(activity, url.build().toString(), new SyJsBridge(activity, new SyJsBridge.PageListener() {
            @Override
            public void onResult(String json) {
                JsonObject result = JsonParser.parseString(json).getAsJsonObject();
                String orderSn = result.has("order_sn") ? result.get("order_sn").getAsString() : null;
                // A missing or empty order_sn leaves nothing to poll, so the listener gets FAILURE
                // at once.
                if (TextUtils.isEmpty(orderSn)) {
                    listener.payResult(PayResultListener.PayResult.FAILURE, null);
                    return;
                }
                listeners.put(orderSn, listener);
                Set<String> orders = pendingOrders();
                orders.add(orderSn);
                // The set is written back so that pending orders survive a restart and can be
                // resumed by payStartPolling.
                utilFactory.activity().globalSP().edit().putStringSet(SP_PENDING_ORDERS, orders).apply();
                payStartPolling();
            }

            @Override
            public void onClose() {
                // Reports CANCEL directly and leaves the pending orders and listener map
                // untouched.
                listener.payResult(PayResultListener.PayResult.CANCEL, null);
            }
        }));
    }

    /**
     * 查询每个未完成的订单（事件, 初始化时与支付页交回订单后）
     */
    public void payStartPolling() {
        // The check request needs a user id, so nothing is polled until a call made after login.
        if (utilFactory.config().getUserInfo() == null) return;
        for (String orderSn : pendingOrders()) {
            if (polling.add(orderSn)) check(orderSn, 1);
        }
    }

    private Set<String> pendingOrders() {
        // Copies the stored set because Android does not allow changing the instance returned by
        // getStringSet. Callers edit the copy and write it back.
        return new HashSet<>(utilFactory.activity().globalSP().getStringSet(SP_PENDING_ORDERS, new HashSet<>()));
    }

    private void check(String orderSn, int times) {
        SyOrderCheckReq req = new SyOrderCheckReq()
                .setAppKey(utilFactory.base().appKey())
                .setUserId(utilFactory.config().getUserId())
                .setOrderSn(orderSn);
        utilFactory.http().sy().checkOrder(req).enqueue(new EntityCallback<SyResp<OrderResultMessage>>() {
            @Override
            public void onResponse(SyResp<OrderResultMessage> resp) {
                OrderResultMessage message = resp.getContent();
                Integer status = message == null ? null : message.getStatus();
                String repeatOrder = message == null ? null : message.getRepeatOrder();
                // A paid status wins on any attempt, and a failed status ends the order at once.
                // Anything else, including empty content, retries until times reaches MAX_CHECK.
                if (status != null && status == OrderResultMessage.STATUS_PAID) {
                    finish(orderSn, PayResultListener.PayResult.SUCCESS, repeatOrder);
                } else if ((status != null && status == OrderResultMessage.STATUS_FAILED) || times >= MAX_CHECK) {
                    finish(orderSn, PayResultListener.PayResult.FAILURE, repeatOrder);
                } else {
                    checkLater(orderSn, times);
                }
            }

            @Override
            public void onFailure(Call<SyResp<OrderResultMessage>> call, Throwable t) {
                // super logs the error. The init-finish hook is absent here because the no-arg
                // constructor was used.
                super.onFailure(call, t);
                if (times >= MAX_CHECK) {
                    finish(orderSn, PayResultListener.PayResult.FAILURE, null);
                } else {
                    checkLater(orderSn, times);
                }
            }
        });
    }

    private void checkLater(String orderSn, int times) {
        utilFactory.async().submit(() -> {
            try {
                // Waits on the async pool so the request thread is not blocked. An interrupt ends
                // this chain and leaves the order in both sets.
                Thread.sleep(CHECK_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            check(orderSn, times + 1);
        });
    }

    private void finish(String orderSn, PayResultListener.PayResult result, String repeatOrder) {
        Log.d(TAG, "pay " + orderSn + ": " + result + " repeatOrder " + repeatOrder);
        Set<String> orders = pendingOrders();
        orders.remove(orderSn);
        utilFactory.activity().globalSP().edit().putStringSet(SP_PENDING_ORDERS, orders).apply();
        polling.remove(orderSn);
        PayResultListener listener = listeners.remove(orderSn);
        // Posted to the UI thread because check callbacks run on the request thread pool.
        if (listener != null) SyHandler.getUi().post(() -> listener.payResult(result, repeatOrder));
    }
}
