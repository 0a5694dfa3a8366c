/*
 * Stand-in for the norvano fusion server (https://sdk.norvano.example/), as HttpRequestClient calls it:
 * POST JSON (the call's fields plus appid, agent, sessid, token, time); answer {"result":bool,"msg":...,"data":...}.
 * FusionInit opens a session, FusionLogin binds the UC session id to a user of that session,
 * FusionPay opens an order for the amount sent, for the session's user.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NorvanoEndpoints implements StandInServer.Endpoints {

    private static final class Session {
        String uid;
        String channelUid;
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    @Override
    public void register(StandInServer s) {
        s.handle("POST", "/Api/Common/FusionInit", this::init)
                .handle("POST", "/Api/Common/FusionLogin", this::login)
                .handle("POST", "/Api/Common/SdkUpdate", this::update)
                .handle("POST", "/Api/Member/FusionPay", this::pay)
                .handle("POST", "/Api/Member/getcertificate", this::certificate);
    }

    private StandInServer.Response init(StandInServer.Request req) {
        JsonObject in = req.json();
        String appid = str(in, "appid");
        if (!appid.matches("\\d+")) {
            return answer(false, "appid 无效", null);
        }
        String sessid = StandInServer.md5(appid + in.get("device") + str(in, "time") + seq.incrementAndGet());
        sessions.put(sessid, new Session());
        JsonObject data = new JsonObject();
        data.addProperty("sessid", sessid);
        data.addProperty("token", StandInServer.md5(sessid + appid));
        data.addProperty("qq", "800" + appid);
        data.addProperty("phone", "400-800-" + appid);
        data.addProperty("selflogin", 0);
        data.addProperty("serviceqq", "800" + appid);
        data.addProperty("h5_login_link", "https://sdk.norvano.example/h5/login?appid=" + appid + "&sessid=" + sessid);
        return answer(true, "初始化成功", data);
    }

    private StandInServer.Response login(StandInServer.Request req) {
        JsonObject in = req.json();
        Session session = sessions.get(str(in, "sessid"));
        if (session == null) {
            return answer(false, "会话无效，请重新初始化", null);
        }
        String sid;
        try {
            String json = new String(Base64.getDecoder().decode(str(in, "data")), StandardCharsets.UTF_8);
            sid = str(JsonParser.parseString(json).getAsJsonObject(), "sid");
        } catch (RuntimeException e) {
            sid = "";
        }
        if (sid.isEmpty()) {
            return answer(false, "渠道登录参数无效", null);
        }
        session.channelUid = "uc" + StandInServer.md5(sid).substring(0, 12);
        session.uid = String.valueOf(10000000L + Long.parseLong(StandInServer.md5(session.channelUid).substring(0, 7), 16));
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        data.addProperty("uid", session.uid);
        data.addProperty("uname", "kl" + session.uid);
        data.addProperty("psd", StandInServer.md5(session.uid + sid).substring(0, 10));
        data.addProperty("channel_uid", session.channelUid);
        data.addProperty("gametoken", StandInServer.md5(session.uid + str(in, "sessid") + time));
        data.addProperty("time", time);
        data.addProperty("sessid", str(in, "sessid"));
        return answer(true, "登录成功", data);
    }

    private StandInServer.Response update(StandInServer.Request req) {
        if (!sessions.containsKey(str(req.json(), "sessid"))) {
            return answer(false, "会话无效，请重新初始化", null);
        }
        // the demo app is the newest version there is
        JsonObject data = new JsonObject();
        data.addProperty("newversion", false);
        data.addProperty("updatetype", "1");
        data.addProperty("versionurl", "");
        data.addProperty("updatecontent", "");
        return answer(true, "已是最新版本", data);
    }

    private StandInServer.Response pay(StandInServer.Request req) {
        JsonObject in = req.json();
        Session session = sessions.get(str(in, "sessid"));
        if (session == null || session.uid == null) {
            return answer(false, "请先登录", new JsonObject());
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(in, "amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return answer(false, "金额错误", new JsonObject());
        }
        String orderid = "KL" + System.currentTimeMillis() + seq.incrementAndGet();
        String yuan = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject data = new JsonObject();
        data.addProperty("payself", "0");
        data.addProperty("uid", session.uid);
        data.addProperty("orderid", orderid);
        data.addProperty("amount", yuan);
        data.addProperty("purl", "https://sdk.norvano.example/pay/h5?orderid=" + orderid);
        data.addProperty("SIGN", StandInServer.md5(orderid + yuan + session.uid));
        data.addProperty("ACCOUNT_ID", session.channelUid);
        return answer(true, "下单成功", data);
    }

    private StandInServer.Response certificate(StandInServer.Request req) {
        Session session = sessions.get(str(req.json(), "sessid"));
        if (session == null || session.uid == null) {
            return answer(false, "请先登录", new JsonObject());
        }
        // the stand-in's users are all verified adults
        JsonObject data = new JsonObject();
        data.addProperty("isautonym", "1");
        return answer(true, "已实名", data);
    }

    private static StandInServer.Response answer(boolean result, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        out.addProperty("msg", msg);
        out.add("data", data);
        return StandInServer.Response.json(out);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
