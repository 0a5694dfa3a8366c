/*
 * Stand-in for the sy servers' data endpoints (the log server https://h5.sdk-three.example/ and the sy server; activation,
 * behaviour events and event tracks are SyEndpoints'): the role reports /data/server-page, /data/role-create-page,
 * /data/role-create-succeed, /data/enter-game, /data/game-event, /data/tutorial-finish and /data/role/level-up, feedback
 * /feedback/record, the game menu /game/icon/show and the suitable-age config /game/info/suit-age. Bodies are JSON; answers are {"ret","msg","content"} built from the request:
 * ret 1 when the fields the endpoint needs are there, else ret 0 naming the missing field.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

public class SyDataEndpoints implements StandInServer.Endpoints {
    /** Game menus the server shows; other types are answered as hidden. */
    private static final Set<String> SHOWN_MENUS = new TreeSet<>(Arrays.asList("feedback", "customer_service", "gift", "vip"));

    private final AtomicInteger feedbackIds = new AtomicInteger();

    @Override
    public void register(StandInServer s) {
        for (String path : new String[]{"/data/server-page", "/data/role-create-page", "/data/role-create-succeed",
                "/data/enter-game", "/data/game-event", "/data/tutorial-finish"}) {
            s.handle("POST", path, this::roleReport);
        }
        s.handle("POST", "/data/role/level-up", this::levelUp);
        s.handle("POST", "/feedback/record", this::feedback);
        s.handle("POST", "/game/icon/show", this::iconShow);
        s.handle("POST", "/game/info/suit-age", this::suitAge);
    }

    /** The /data/* role reports: the logged-in user and the report's role (a tutorial report has no role). */
    private Response roleReport(Request req) {
        JsonObject b = req.json();
        boolean roleless = req.path.endsWith("tutorial-finish");
        return (roleless ? need(b, "appkey", "user_id") : need(b, "appkey", "user_id", "role_id")).orElse(() -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("report", req.path.substring("/data/".length()));
            content.put("user_id", b.get("user_id").getAsString());
            if (b.has("role_id")) content.put("role_id", b.get("role_id").getAsString());
            if (b.has("event")) content.put("event", b.get("event").getAsString());
            return ok(content);
        });
    }

    /** Level-up: lists the fields received ("key=value"). */
    private Response levelUp(Request req) {
        JsonObject b = req.json();
        return need(b, "app_key", "user_id", "role_id", "role_level").orElse(() -> {
            List<String> got = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (!e.getValue().isJsonNull()) got.add(e.getKey() + "=" + (e.getValue().isJsonPrimitive()
                        ? e.getValue().getAsString() : e.getValue().toString()));
            }
            return ok(got);
        });
    }

    private Response feedback(Request req) {
        JsonObject b = req.json();
        return need(b, "appkey", "user_id", "access_token", "role_id").orElse(() -> {
            if (empty(b, "feedback_type") && empty(b, "feedback_content")) return fail("feedback_type 与 feedback_content 均为空");
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", feedbackIds.incrementAndGet());
            content.put("role_id", b.get("role_id").getAsString());
            return ok(content);
        });
    }

    /** The requested menu type (or comma-separated types), each shown when the server knows it. */
    private Response iconShow(Request req) {
        JsonObject b = req.json();
        return need(b, "appkey", "user_id", "access_token", "role_id", "type").orElse(() -> {
            List<Map<String, Object>> icons = new ArrayList<>();
            for (String type : b.get("type").getAsString().split(",")) {
                Map<String, Object> icon = new LinkedHashMap<>();
                icon.put("type", type.trim());
                icon.put("is_show", SHOWN_MENUS.contains(type.trim()));
                icons.add(icon);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("icon_data", icons);
            return ok(content);
        });
    }

    /** Suitable age per game: the age from the app key's rating (a game with "16" in its key is 16+, else 12+). */
    private Response suitAge(Request req) {
        JsonObject b = req.json();
        return need(b, "app_key").orElse(() -> {
            int age = b.get("app_key").getAsString().contains("16") ? 16 : 12;
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("status", 1);
            content.put("suit_age", age);
            content.put("content", "本游戏适合" + age + "周岁以上的用户。");
            return ok(content);
        });
    }

    // ---- answers ----

    private interface Answer {
        Response get();
    }

    /** A missing-field check: orElse runs the answer when nothing is missing. */
    private static final class Check {
        final Response missing;

        Check(Response missing) {
            this.missing = missing;
        }

        Response orElse(Answer answer) {
            return missing != null ? missing : answer == null ? null : answer.get();
        }
    }

    private static Check need(JsonObject body, String... fields) {
        for (String f : fields) {
            if (empty(body, f)) return new Check(fail("缺少 " + f));
        }
        return new Check(null);
    }

    private static boolean empty(JsonObject body, String field) {
        JsonElement e = body.get(field);
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    private static Response ok(Object content) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", 1);
        resp.put("msg", "success");
        resp.put("content", content);
        return Response.json(resp);
    }

    private static Response fail(String msg) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", 0);
        resp.put("msg", msg);
        return Response.json(resp);
    }
}
