/*
 * Stand-in for the TQ pay server (https://api.pay-sdk.example), the four endpoints that
 * com.lanlator.fx.sdk.pay.api.Api declares. Every request is a JSON POST with nonce, timestamp and
 * sign headers; the sign is checked as TQSDKPayControllerImpl makes it: HMAC-SHA256 (lower-case hex)
 * keyed with the app's client secret over body + tq_app_id + timestamp + nonce. Answers are
 * Resp envelopes {"ret":1 on success, "msg", "content"}. Orders are kept in memory and stay unpaid
 * (pay_status 2, -1 once expired) unless a test calls setPaid.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

/**
 * Routes each of the four paths through signed, which looks up the secret for tq_app_id, requires
 * the nonce, timestamp and sign headers, compares the HMAC of the raw body, then runs the handler.
 * A handler returns either a fail Response, passed on as is, or content that signed wraps as ret
 * 1. The secrets, orders and order counter are static, so every instance shares them for the life
 * of the process. exists-order-pay and order-result find an order only by the tq_order_sn from an
 * earlier order call, and only under the same app id.
 */
public class TqPayEndpoints implements StandInServer.Endpoints {

    /** The app the game applied for (FgysdkClient's tqAppId / tqClientSecret). */
    public static final String APP_ID = "YOUR_TQ_APP_ID";
    public static final String CLIENT_SECRET = "YOUR_TQ_CLIENT_SECRET";
    /** The key this server shares with the UC (九游) pay channel to sign its pay_data. */
    public static final String UC_API_KEY = "stand-in-uc-api-key";
    /** The app's only pay channel: UC's in-SDK payment. */
    static final int UC_CHANNEL_ID = 9;
    /** An unpaid order expires after half an hour (pay_status -1). */
    static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private static final Map<String, String> SECRETS = new ConcurrentHashMap<>();
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong();

    static {
        SECRETS.put(APP_ID, CLIENT_SECRET);
    }

    static final class Order {
        String appId, tqOrderSn, gameOrderSn, userId, accountId;
        int money;
        long expireAt;
        volatile int payStatus = 2;
    }

    /** For tests only: the order counts as paid from now on. */
    public static void setPaid(String tqOrderSn) {
        ORDERS.get(tqOrderSn).payStatus = 1;
    }

    @Override
    public void register(StandInServer s) {
        s.handle("POST", "/client/pay/channel", req -> signed(req, this::channel));
        s.handle("POST", "/client/pay/order", req -> signed(req, this::order));
        s.handle("POST", "/client/pay/exists-order-pay", req -> signed(req, this::existsOrderPay));
        s.handle("POST", "/client/pay/order-result", req -> signed(req, this::orderResult));
    }

    private interface Body {
        Object answer(String appId, JsonObject body);
    }

    /** Checks the app and the sign, then answers from the body. */
    private Response signed(Request req, Body body) throws Exception {
        JsonObject json = req.json();
        String appId = str(json, "tq_app_id");
        String secret = appId == null ? null : SECRETS.get(appId);
        if (secret == null) return fail(1001, "tq_app_id无效");
        String nonce = req.header("nonce"), timestamp = req.header("timestamp"), sign = req.header("sign");
        if (nonce == null || timestamp == null || sign == null) return fail(1002, "缺少签名参数");
        String expected = hmacSha256(secret, req.body + appId + timestamp + nonce);
        if (!expected.equals(sign)) return fail(1003, "签名错误");
        Object content = body.answer(appId, json);
        if (content instanceof Response) return (Response) content;
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", 1);
        resp.put("msg", "success");
        resp.put("content", content);
        return Response.json(resp);
    }

    private Object channel(String appId, JsonObject body) {
        Map<String, Object> uc = new LinkedHashMap<>();
        uc.put("pay_channel_id", UC_CHANNEL_ID);
        uc.put("type", "uc");
        uc.put("show_name", "九游支付");
        List<Object> list = new ArrayList<>();
        list.add(uc);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("pay_channel_list", list);
        return content;
    }

    private Object order(String appId, JsonObject body) {
        for (String key : new String[]{"game_order_sn", "user_id", "company_order_sn"}) {
            if (isEmpty(str(body, key))) return fail(1004, key + "不能为空");
        }
        int money = (int) num(body, "money");
        if (money <= 0) return fail(1004, "money不能为空");
        if (num(body, "pay_channel_id") != UC_CHANNEL_ID) return fail(1005, "支付渠道不存在");

        Order o = new Order();
        o.appId = appId;
        o.tqOrderSn = "TQ" + System.currentTimeMillis() + String.format("%04d", SEQ.incrementAndGet() % 10000);
        o.gameOrderSn = str(body, "game_order_sn");
        o.userId = str(body, "user_id");
        o.money = money;
        o.accountId = o.userId;
        String extra = str(body, "extra");
        if (!isEmpty(extra)) {
            JsonElement e = JsonParser.parseString(extra);
            if (e.isJsonObject() && !isEmpty(str(e.getAsJsonObject(), "accountId"))) {
                o.accountId = str(e.getAsJsonObject(), "accountId");
            }
        }
        long expire = num(body, "expire_timestamp_millis");
        o.expireAt = expire != 0 ? expire : System.currentTimeMillis() + EXPIRE_MILLIS;
        ORDERS.put(o.tqOrderSn, o);
        return payContent(o);
    }

    private Object existsOrderPay(String appId, JsonObject body) {
        Order o = find(appId, body);
        if (o == null) return fail(1006, "订单不存在");
        int status = status(o);
        if (status == 1) return fail(1007, "订单已支付");
        if (status == -1) return fail(1008, "订单已超时");
        return payContent(o);
    }

    private Object orderResult(String appId, JsonObject body) {
        Order o = find(appId, body);
        if (o == null) return fail(1006, "订单不存在");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("tq_order_sn", o.tqOrderSn);
        content.put("pay_status", status(o));
        return content;
    }

    private static Order find(String appId, JsonObject body) {
        String sn = str(body, "tq_order_sn");
        Order o = sn == null ? null : ORDERS.get(sn);
        return o != null && o.appId.equals(appId) ? o : null;
    }

    private static int status(Order o) {
        return o.payStatus == 2 && System.currentTimeMillis() > o.expireAt ? -1 : o.payStatus;
    }

    /** tq_order_sn and the pay_data the UC SDK pays with, signed with the UC api key. */
    private static Map<String, Object> payContent(Order o) {
        Map<String, String> pay = new TreeMap<>();
        pay.put("accountId", o.accountId);
        pay.put("amount", BigDecimal.valueOf(o.money, 2).toPlainString());
        pay.put("callbackInfo", o.gameOrderSn);
        pay.put("cpOrderId", o.tqOrderSn);
        pay.put("notifyUrl", "https://api.pay-sdk.example/notify/uc");
        StringBuilder signText = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) signText.append(e.getKey()).append('=').append(e.getValue());
        Map<String, String> payData = new LinkedHashMap<>(pay);
        payData.put("sign", StandInServer.md5(signText + UC_API_KEY));
        payData.put("signType", "MD5");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("tq_order_sn", o.tqOrderSn);
        content.put("pay_data", payData);
        return content;
    }

    private static Response fail(int ret, String msg) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", ret);
        resp.put("msg", msg);
        return Response.json(resp);
    }

    private static String hmacSha256(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return StandInServer.hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key) {
        String v = str(o, key);
        return isEmpty(v) ? 0 : new BigDecimal(v).longValue();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
