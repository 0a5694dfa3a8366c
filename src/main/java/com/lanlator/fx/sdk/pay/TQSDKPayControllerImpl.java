/*
 * Sends signed JSON requests to a payment backend and reports each outcome to a caller-supplied
 * listener: listing pay channels, creating an order, paying an existing order, and querying an
 * order's result. Each public method follows the same path. It builds a parameter map that starts
 * with tq_app_id, adds its own fields, and merges the caller's extra map last. It then serializes
 * the map to JSON, signs it together with a fresh nonce, a timestamp and the client secret, and
 * enqueues the call on the one Api instance built at construction. A response whose ret is 1 goes
 * to the listener's onReqSuccess with the content bean; any other ret, or a transport failure,
 * goes to onReqFailure.
 */
package com.lanlator.fx.sdk.pay;

import android.content.Context;
import android.text.TextUtils;

import com.lanlator.fx.sdk.pay.api.Api;
import com.lanlator.fx.sdk.pay.api.EntityCallback;
import com.lanlator.fx.sdk.pay.api.Resp;
import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.lanlator.fx.sdk.pay.utils.LogUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TQSDKPayControllerImpl implements TQFxSdkController {

    private final static String TAG = TQSDKPayControllerImpl.class.getSimpleName();

    /**
     * Created once in the constructor from the host URL read at that moment, and reused by all
     * four request methods.
     */
    private final Api defaultApi;

    public TQSDKPayControllerImpl() {
        defaultApi = Api.create(Api.getHostUrl());
    }

    @Override
    public void getPayChannel(Context context,
                              PayChannelParams payChannelParams,
                              HashMap<Object, Object> map,
                              final PayChannelResultListener resultListener) {
        HashMap<Object, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either one makes the app id fall back to
        // the value held by the TQSDK singleton.
        if (!TextUtils.isEmpty(payChannelParams.getTqAppId())) {
            params.put("tq_app_id", payChannelParams.getTqAppId());
        } else {
            params.put("tq_app_id", TQSDK.getInstance().getTqAppId());
        }

        // Merged after tq_app_id, so a "tq_app_id" key in the caller's map replaces it, and the
        // signature below then uses the replaced value because it reads the id back from params.
        if (map != null) {
            params.putAll(map);
        }
        // The secret is never put into params, so it is not part of the JSON body; it only enters
        // the signature.
        String clientSecret = "";
        if (!TextUtils.isEmpty(payChannelParams.getTqClientSecret())) {
            clientSecret = payChannelParams.getTqClientSecret();
        } else {
            clientSecret = TQSDK.getInstance().getTqClientSecret();
        }

        // A fresh 32-character nonce and a millisecond timestamp are made for every request and
        // passed both to the signer and as request arguments, so the server can match them against
        // the signature.
        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The JSON string is produced once, and that same string is both signed and sent as the
        // body, so the signed bytes and the transmitted bytes are identical.
        String json = AppUtil.toJson(params);
        // params.get returns Object, so String.valueOf turns a non-String id such as Integer 1001
        // into "1001", and a null id into the text "null".
        String sign = AppUtil.sign(String.valueOf(params.get("tq_app_id")), nonce, timestamp, json, clientSecret);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LogUtils.d(TAG, "getPayChannel == json = " + json);

        // enqueue is asynchronous, so this method returns before any listener callback runs, and
        // the listener may be called later on a different thread.
        defaultApi.payChannel(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody).enqueue(new EntityCallback<Resp<PayChannelBean>>() {
            @Override
            public void onReqSuccess(Call<Resp<PayChannelBean>> call, Resp<PayChannelBean> response) throws Exception {
                LogUtils.i(TAG, "getPayChannel == onReqSuccess =" + AppUtil.toJson(response));
                // Only ret equal to 1 counts as success; for example, ret 0 or -1 reports FAILURE
                // with the whole response serialized as the message, even though the HTTP exchange
                // itself completed.
                if (response.getRet() == 1) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(response), response.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(response));
                }
            }

            @Override
            public void onReqFailure(Call<Resp<PayChannelBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayChannel == onReqFailure =" + t.getMessage());
                // Network or parsing errors arrive here; t.getMessage() can be null, in which case
                // the listener receives a null message.
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }
        });
    }

    @Override
    public void getPayOrder(Context context, PayOrderParams payOrderParams, HashMap<Object, Object> map, final PayOrderListener resultListener) {
        HashMap<Object, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(payOrderParams.getTqAppId())) {
            params.put("tq_app_id", payOrderParams.getTqAppId());
        } else {
            params.put("tq_app_id", TQSDK.getInstance().getTqAppId());
        }
        String clientSecret = "";
        if (!TextUtils.isEmpty(payOrderParams.getTqClientSecret())) {
            clientSecret = payOrderParams.getTqClientSecret();
        } else {
            clientSecret = TQSDK.getInstance().getTqClientSecret();
        }

        // These order fields are put unconditionally, so a null getter result is stored as a null
        // value under its key, unlike the optional fields below.
        params.put("game_order_sn", payOrderParams.getGameOrderSn());
        params.put("user_id", payOrderParams.getUserId());
        params.put("role_id", payOrderParams.getRoleId());
        params.put("role_name", payOrderParams.getRoleName());
        params.put("product_id", payOrderParams.getProductId());
        params.put("product_name", payOrderParams.getProductName());
        params.put("server_id", payOrderParams.getServerId());
        params.put("server_name", payOrderParams.getServerName());
        params.put("money", payOrderParams.getMoney());
        params.put("pay_channel_id", payOrderParams.getPayChannelId());
        params.put("company_order_sn", payOrderParams.getCompanyOrderSn());
        // Optional string fields are added only when non-null, so an unset URL, ip or extra leaves
        // its key out of the map entirely.
        if (payOrderParams.getCompanyNotifyUrl() != null) params.put("company_notify_url", payOrderParams.getCompanyNotifyUrl());
        if (payOrderParams.getIp() != null) params.put("ip", payOrderParams.getIp());
        if (payOrderParams.getExtra() != null) params.put("extra", payOrderParams.getExtra());

        // An empty or null os is sent as "android"; any other value is passed through unchanged.
        if (TextUtils.isEmpty(payOrderParams.getOs())) {
            params.put("os", "android");
        } else {
            params.put("os", payOrderParams.getOs());
        }
        // Zero is treated as "not set" for the expiry and the use_company_order flag, so a real
        // value of 0 is never placed by these lines and can only be sent through the extra map.
        if (payOrderParams.getExpireTimestampMillis() != 0) params.put("expire_timestamp_millis", payOrderParams.getExpireTimestampMillis());
        if (payOrderParams.getSyncNotifyUrl() != null) params.put("sync_notify_url", payOrderParams.getSyncNotifyUrl());
        if (payOrderParams.getCancelUrl() != null) params.put("cancel_url", payOrderParams.getCancelUrl());
        if (payOrderParams.getUseCompanyOrder() != 0) params.put("use_company_order", payOrderParams.getUseCompanyOrder());

        // Applied last, so any key here, such as "money" or "os", overrides the value built from
        // payOrderParams above.
        if (map != null) {
            params.putAll(map);
        }

        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String json = AppUtil.toJson(params);
        String sign = AppUtil.sign(String.valueOf(params.get("tq_app_id")), nonce, timestamp, json, clientSecret);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LogUtils.d(TAG, "getPayOrder == json = " + json);

        // The order endpoint returns a PayOrderBean; ret and failure handling match the other
        // methods, with the content bean passed to the listener only on ret 1.
        defaultApi.payOrder(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody).enqueue(new EntityCallback<Resp<PayOrderBean>>() {
            @Override
            public void onReqSuccess(Call<Resp<PayOrderBean>> call, Resp<PayOrderBean> response) throws Exception {
                LogUtils.i(TAG, "getPayOrder == onReqSuccess =" + AppUtil.toJson(response));
                if (response.getRet() == 1) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(response), response.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(response));
                }
            }

            @Override
            public void onReqFailure(Call<Resp<PayOrderBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayOrder == onReqFailure =" + t.getMessage());
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }
        });
    }

    @Override
    public void getPayExistsOrderPay(Context context, PayExistsOrderParams payExistsOrderParams, HashMap<Object, Object> map, final PayExistOrderResultListener resultListener) {
        HashMap<Object, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(payExistsOrderParams.getTqAppId())) {
            params.put("tq_app_id", payExistsOrderParams.getTqAppId());
        } else {
            params.put("tq_app_id", TQSDK.getInstance().getTqAppId());
        }
        String clientSecret = "";
        if (!TextUtils.isEmpty(payExistsOrderParams.getTqClientSecret())) {
            clientSecret = payExistsOrderParams.getTqClientSecret();
        } else {
            clientSecret = TQSDK.getInstance().getTqClientSecret();
        }

        // Set before the caller's map is merged, so a "tq_order_sn" key in that map takes
        // precedence over the value from the params object.
        params.put("tq_order_sn", payExistsOrderParams.getTqOrderSn());

        if (map != null) {
            params.putAll(map);
        }

        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String json = AppUtil.toJson(params);
        String sign = AppUtil.sign(String.valueOf(params.get("tq_app_id")), nonce, timestamp, json, clientSecret);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LogUtils.d(TAG, "getPayExistsOrderPay == json = " + json);

        // The payExistsOrderPay endpoint receives the same header arguments as the others, namely
        // nonce, timestamp, sign and the JSON content type, and it answers with a
        // PayExistsOrderPayBean.
        defaultApi.payExistsOrderPay(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody).enqueue(new EntityCallback<Resp<PayExistsOrderPayBean>>() {
            @Override
            public void onReqSuccess(Call<Resp<PayExistsOrderPayBean>> call, Resp<PayExistsOrderPayBean> response) throws Exception {
                LogUtils.i(TAG, "getPayExistsOrderPay == onReqSuccess =" + AppUtil.toJson(response));
                if (response.getRet() == 1) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(response), response.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(response));
                }
            }

            @Override
            public void onReqFailure(Call<Resp<PayExistsOrderPayBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayExistsOrderPay == onReqFailure =" + t.getMessage());
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }
        });
    }

    @Override
    public void getPayOrderResult(Context context, PayOrderResultParams payOrderResultParams, HashMap<Object, Object> map, final PayOrderResultListener resultListener) {
        HashMap<Object, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(payOrderResultParams.getTqAppId())) {
            params.put("tq_app_id", payOrderResultParams.getTqAppId());
        } else {
            params.put("tq_app_id", TQSDK.getInstance().getTqAppId());
        }
        String clientSecret = "";
        if (!TextUtils.isEmpty(payOrderResultParams.getTqClientSecret())) {
            clientSecret = payOrderResultParams.getTqClientSecret();
        } else {
            clientSecret = TQSDK.getInstance().getTqClientSecret();
        }

        // A null order number is still put into the map, so the request goes out and any rejection
        // comes back through the ret check.
        params.put("tq_order_sn", payOrderResultParams.getTqOrderSn());

        if (map != null) {
            params.putAll(map);
        }

        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String json = AppUtil.toJson(params);
        String sign = AppUtil.sign(String.valueOf(params.get("tq_app_id")), nonce, timestamp, json, clientSecret);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LogUtils.d(TAG, "getPayOrderResult == json = " + json);

        // The result is delivered only through resultListener; nothing is stored on this instance
        // between calls, so repeated queries for the same order are independent.
        defaultApi.payOrderResult(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody).enqueue(new EntityCallback<Resp<PayOrderResultBean>>() {
            @Override
            public void onReqSuccess(Call<Resp<PayOrderResultBean>> call, Resp<PayOrderResultBean> response) throws Exception {
                LogUtils.i(TAG, "getPayOrderResult == onReqSuccess =" + AppUtil.toJson(response));
                // ret 1 means the query itself succeeded; whatever payment status the order has is
                // carried inside the content bean, which this method passes on without reading it.
                if (response.getRet() == 1) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(response), response.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(response));
                }
            }

            @Override
            public void onReqFailure(Call<Resp<PayOrderResultBean>> call, Throwable t) throws Exception {
                // A transport failure yields only the throwable's message, not a serialized
                // response, so the listener's second argument differs in form between the two
                // failure paths.
                LogUtils.i(TAG, "getPayOrderResult == onReqFailure =" + t.getMessage());
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }
        });
    }
}
