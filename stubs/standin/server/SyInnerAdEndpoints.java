/*
 * Stand-in for the sy server's rewarded-ad order endpoint (fun.inner.ad.InnerAdApi): POST /ad/pangolin/begin, JSON body
 * appkey, user_id, role_id, role_name, server_num, server_name, location_id (the ad code), channel_id, cp_trade_sn, type.
 * The app key must be the manifest's SY_APP_KEY, and user, role and ad code must be given (else ret 0). Answers
 * {"ret":1,"content":{"status","order_sn"}}: status 3 (skip the ad, reward due) when the user's recharge has reached
 * SKIP_RECHARGE_FEN; status 2 when the role has opened DAILY_LIMIT orders for the ad code today; else status 1 with a
 * new order for that ad code and role. Recharges are fed by recharged(..) (from test code; no sy pay stand-in feeds it yet).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;
import static standin.server.StandInServer.answer;

public class SyInnerAdEndpoints implements StandInServer.Endpoints {
    public static final int DAILY_LIMIT = 3;
    public static final long SKIP_RECHARGE_FEN = 10000;

    private static final Map<String, Long> RECHARGE_FEN = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> dailyCount = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private String appKey;

    public SyInnerAdEndpoints() {
        appKey = StandInServer.manifestMetaData().get("SY_APP_KEY");
    }

    /** A paid order of the user (fen). */
    public static void recharged(String appKey, String userId, long fen) {
        RECHARGE_FEN.merge(appKey + "/" + userId, fen, Long::sum);
    }

    @Override
    public void register(StandInServer s) {
        s.handle("POST", "/ad/pangolin/begin", this::pangolinBegin);
    }

    private Response pangolinBegin(Request req) {
        JsonObject b = req.json();
        String key = text(b, "appkey");
        String user = text(b, "user_id");
        String role = text(b, "role_id");
        String code = text(b, "location_id");
        if (key == null || !key.equals(appKey)) return answer(0, "appkey 不存在", null);
        if (user == null || role == null || code == null) return answer(0, "参数错误", null);

        JsonObject content = new JsonObject();
        if (RECHARGE_FEN.getOrDefault(key + "/" + user, 0L) >= SKIP_RECHARGE_FEN) {
            content.addProperty("status", 3);
            return answer(1, "success", content);
        }
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AtomicInteger count = dailyCount.computeIfAbsent(String.join("/", day, key, user, role, code), k -> new AtomicInteger());
        if (count.incrementAndGet() > DAILY_LIMIT) {
            count.decrementAndGet();
            content.addProperty("status", 2);
            return answer(1, "success", content);
        }
        content.addProperty("status", 1);
        content.addProperty("order_sn", String.format("IA%s%s%06d", day, code, seq.incrementAndGet()));
        return answer(1, "success", content);
    }

    private static String text(JsonObject b, String name) {
        return b.has(name) && !b.get(name).isJsonNull() && !b.get(name).getAsString().isEmpty() ? b.get(name).getAsString() : null;
    }
}
