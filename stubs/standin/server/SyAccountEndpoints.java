/*
 * Stand-in for the sy H5 account and pay pages and the endpoints they and the sy login, pay,
 * VIP and exit modules call (hs.sdk-three.example pages, h5.sdk-three.example api):
 * the login page (GET /h5sdk/client/v2/login) whose script posts the account to
 * POST /h5sdk/api/login and hands the user to SyJsBridge.result; the pay page (GET /h5sdk/charge)
 * whose script posts the order from its query to POST /h5sdk/api/pay/order and hands the
 * order_sn; the order check POST /pay/order/show (unpaid until test code calls markPaid); the VIP
 * page; the account-cancellation page (GET /, the bare LOGOUT_URL) posting to
 * POST /h5sdk/api/user/cancel; the anti-addiction beat POST /user/anti-addiction/beat and its page
 * (GET /h5sdk/client/antiIndulged). A user is registered on its first login and checked by password
 * after that. Robolectric runs no page script: a run or test plays it (see SyPages).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;
import static standin.server.StandInServer.str;
import static standin.server.StandInServer.answer;

public class SyAccountEndpoints implements StandInServer.Endpoints {
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> cpOrders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    /** Test code only: the billing stand-in answers unpaid until an order is marked paid here. */
    public static void markPaid(String orderSn) {
        JsonObject order = ORDERS.get(orderSn);
        if (order != null) order.addProperty("status", 1);
    }

    @Override
    public void register(StandInServer s) {
        s.handle("GET", "/h5sdk/client/v2/login", req -> page("登录",
                "<input id='name' placeholder='账号'><input id='pwd' type='password' placeholder='密码'>"
                        + "<button onclick='login()'>登录</button>",
                "function login(){post('/h5sdk/api/login',{appkey:SyJsBridge.appKey(),"
                        + "user_name:document.getElementById('name').value,password:document.getElementById('pwd').value},"
                        + "function(c){SyJsBridge.result(JSON.stringify(c));});}"));
        s.handle("GET", "/h5sdk/charge", req -> page("支付", "<button onclick='order()'>支付</button>",
                "function order(){var o={appkey:SyJsBridge.appKey()};new URLSearchParams(location.search)"
                        + ".forEach(function(v,k){o[k]=v;});post('/h5sdk/api/pay/order',o,"
                        + "function(c){SyJsBridge.result(JSON.stringify({order_sn:c.order_sn}));});}"));
        s.handle("GET", "/h5sdk/apiYellowLogin/vip-customer", req -> page("VIP 客服", "<p>VIP 专属客服</p>", ""));
        s.handle("GET", "/", req -> page("注销账号", "<button onclick='cancel()'>确认注销</button>",
                "function cancel(){var q=new URLSearchParams(location.search);post('/h5sdk/api/user/cancel',"
                        + "{user_id:q.get('user_id'),access_token:q.get('access_token')},function(c,r){"
                        + "SyJsBridge.result(JSON.stringify({code:r.ret,msg:r.msg}));});}"));
        s.handle("POST", "/h5sdk/api/login", this::login);
        s.handle("POST", "/h5sdk/api/pay/order", this::order);
        s.handle("POST", "/pay/order/show", this::orderShow);
        s.handle("POST", "/h5sdk/api/user/cancel", this::cancel);
        s.handle("POST", "/user/anti-addiction/beat", this::antiAddictionBeat);
        s.handle("GET", "/h5sdk/client/antiIndulged", req -> page("防沉迷", "<p>未成年人游戏时间已达上限</p>", ""));
    }

    private Response login(Request req) {
        JsonObject body = req.json();
        String name = str(body, "user_name");
        String password = str(body, "password");
        if (str(body, "appkey") == null || name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return answer(0, "账号或密码为空", null);
        }
        boolean register = !users.containsKey(name);
        JsonObject user = users.computeIfAbsent(name, n -> {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", ids.incrementAndGet());
            u.addProperty("password", password);
            return u;
        });
        if (!password.equals(str(user, "password"))) return answer(0, "密码错误", null);
        int userId = user.get("user_id").getAsInt();
        long time = System.currentTimeMillis() / 1000;
        String token = StandInServer.md5(name + password + time);
        user.addProperty("access_token", token);
        JsonObject content = new JsonObject();
        content.addProperty("user_id", userId);
        content.addProperty("user_name", name);
        content.addProperty("access_token", token);
        content.addProperty("authorize_code", userId + "__sa__" + token + "__sa__" + time + "__sa__" + UUID.randomUUID());
        content.addProperty("is_vip", name.startsWith("vip"));
        content.addProperty("is_register", register);
        return answer(1, "success", content);
    }

    /**
     * The logged-in user a request names by user_id (with some access_token), or null. The token is not
     * compared: after the game's login check the sdk holds the token the game's server gave (initUserInfo).
     */
    private JsonObject user(JsonObject body) {
        for (JsonObject u : users.values()) {
            if (u.get("user_id").getAsString().equals(str(body, "user_id")) && u.has("access_token")
                    && str(body, "access_token") != null) return u;
        }
        return null;
    }

    private Response order(Request req) {
        JsonObject body = req.json();
        if (user(body) == null) return answer(0, "未登录", null);
        String cpOrder = str(body, "order_id");
        if (cpOrder == null || str(body, "amount") == null) return answer(0, "订单参数错误", null);
        String orderSn = "SY" + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderSn);
        order.addProperty("user_id", str(body, "user_id"));
        order.addProperty("status", 0);
        order.addProperty("repeat_order", cpOrders.putIfAbsent(cpOrder, orderSn) == null ? "0" : "1");
        ORDERS.put(orderSn, order);
        JsonObject content = new JsonObject();
        content.addProperty("order_sn", orderSn);
        return answer(1, "success", content);
    }

    private Response orderShow(Request req) {
        JsonObject body = req.json();
        JsonObject order = ORDERS.get(String.valueOf(str(body, "order_sn")));
        if (order == null || !order.get("user_id").getAsString().equals(str(body, "user_id"))) {
            return answer(0, "订单不存在", null);
        }
        JsonObject content = new JsonObject();
        content.add("status", order.get("status"));
        content.add("repeat_order", order.get("repeat_order"));
        return answer(1, "success", content);
    }

    /** Users whose name starts with "minor" stand for minors: the beat asks for the anti-addiction page. */
    private Response antiAddictionBeat(Request req) {
        JsonObject body = req.json();
        JsonObject user = user(body);
        if (user == null) return answer(0, "未登录", null);
        String name = null;
        for (Map.Entry<String, JsonObject> e : users.entrySet()) if (e.getValue() == user) name = e.getKey();
        JsonObject content = new JsonObject();
        content.addProperty("status", name != null && name.startsWith("minor") ? 1 : 0);
        return answer(1, "success", content);
    }

    private Response cancel(Request req) {
        JsonObject user = user(req.json());
        if (user == null) return answer(0, "未登录", null);
        users.values().remove(user);
        return answer(1, "账号已注销", null);
    }

    private static Response page(String title, String body, String script) {
        return new Response(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset='utf-8'><title>"
                + title + "</title></head><body>" + body + "<button onclick='SyJsBridge.close()'>关闭</button><script>"
                + "function post(p,o,ok){fetch(p,{method:'POST',headers:{'Content-Type':'application/json'},"
                + "body:JSON.stringify(o)}).then(function(r){return r.json();}).then(function(r){"
                + "if(r.ret==1||p=='/h5sdk/api/user/cancel')ok(r.content||{},r);else alert(r.msg);});}"
                + script + "</script></body></html>");
    }
}
