/*
 * Stand-in for the sy servers' start-up endpoints (gaps/sy-infra.md §4.3), for the app keys the manifest names
 * (SY_APP_KEY / SY_APP_SECRET meta-data). Every answer is {"ret", "msg", "content"}; ret 1 is success.
 *  - POST /game/info/status/{appKey} (header encrypt-version, body sign_sha256): the game's sdk config.
 *  - POST /game/get-hosts (body appkey, type, sign = md5("appkey=<appkey>&type=AndroidYW_VERIFY_SIGN"), the
 *    yw package's signing type): the business hosts, the sy server being the host that was asked.
 *  - POST /game/info/game-client-url (body jh_app_id, sdk_version, time_stamp, sign =
 *    md5(secret + appkey + sdk_version + time_stamp)): the H5 page urls on the web host.
 *  - POST /data/attribute (activation, body appid) and POST /game-behavior/event/v2 (body appid, data): recorded.
 *  - POST /noncore/event-track and /noncore/event-track/extra (the float ball's click reports, body app_key): recorded.
 * A wrong key or sign gets a ret other than 1.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;
import static standin.server.StandInServer.str;
import static standin.server.StandInServer.answer;

public class SyEndpoints implements StandInServer.Endpoints {
    private static final String WEB_HOST = "https://hs.sdk-three.example";
    private final Map<String, String> secrets = new LinkedHashMap<>();

    public SyEndpoints() {
        Map<String, String> meta = StandInServer.manifestMetaData();
        if (meta.containsKey("SY_APP_KEY")) secrets.put(meta.get("SY_APP_KEY"), meta.get("SY_APP_SECRET"));
    }

    @Override
    public void register(StandInServer s) {
        s.handle("POST", "/game/info/status/{appKey}", this::status);
        s.handle("POST", "/game/get-hosts", this::hosts);
        s.handle("POST", "/game/info/game-client-url", this::clientUrl);
        s.handle("POST", "/data/attribute", req -> recorded(req, "appid"));
        s.handle("POST", "/game-behavior/event/v2", req -> recorded(req, "appid"));
        s.handle("POST", "/noncore/event-track", req -> recorded(req, "app_key"));
        s.handle("POST", "/noncore/event-track/extra", req -> recorded(req, "app_key"));
    }

    private Response status(Request req) {
        if (!secrets.containsKey(req.pathParam("appKey"))) return answer(4002, "appkey 不存在", null);
        if (req.header("encrypt-version") == null || !req.json().has("sign_sha256")) return answer(0, "参数错误", null);
        JsonObject config = new JsonObject();
        config.addProperty("os", "android");
        config.addProperty("login_type", 1);
        config.addProperty("full_screen", 0);
        config.addProperty("auto_login", 0);
        config.addProperty("screen_bangs", 0);
        config.addProperty("behavior_event_type", 1);
        config.addProperty("ysdk_status", 0);
        config.addProperty("use_ysdk_day_status", false);
        config.addProperty("ysdk_day_status", 0);
        config.addProperty("ks_oaid_enable", "0");
        return answer(1, "success", config);
    }

    private Response hosts(Request req) {
        JsonObject body = req.json();
        String appKey = str(body, "appkey");
        if (!secrets.containsKey(appKey)) return answer(4002, "appkey 不存在", null);
        if (!StandInServer.md5("appkey=" + appKey + "&type=AndroidYW_VERIFY_SIGN").equals(str(body, "sign"))) {
            return answer(4003, "签名错误", null);
        }
        JsonObject hosts = new JsonObject();
        hosts.addProperty("sy_server", "https://" + req.host + "/");
        return answer(1, "success", hosts);
    }

    private Response clientUrl(Request req) {
        JsonObject body = req.json();
        String appKey = str(body, "jh_app_id");
        String secret = secrets.get(appKey);
        if (secret == null) return answer(4002, "appkey 不存在", null);
        String sign = StandInServer.md5(secret + appKey + str(body, "sdk_version") + str(body, "time_stamp"));
        if (!sign.equals(str(body, "sign"))) return answer(4003, "签名错误", null);
        JsonObject urls = new JsonObject();
        urls.addProperty("login_url", WEB_HOST + "/h5sdk/client/v2/login?appkey=" + appKey);
        urls.addProperty("silent_login_url", WEB_HOST + "/h5sdk/client/silent/login?appkey=" + appKey);
        urls.addProperty("payment_url", WEB_HOST + "/h5sdk/charge?appkey=" + appKey);
        urls.addProperty("customer_url", WEB_HOST + "/h5sdk/suspend?appkey=" + appKey);
        urls.addProperty("personal_url", WEB_HOST + "/h5sdk/apiYellowLogin/personal?appkey=" + appKey);
        return answer(1, "success", urls);
    }

    private Response recorded(Request req, String keyField) {
        String appKey = str(req.json(), keyField);
        if (!secrets.containsKey(appKey)) return answer(4002, "appkey 不存在", null);
        return answer(1, "success", null);
    }
}
