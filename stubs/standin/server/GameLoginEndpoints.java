/*
 * Stand-in for the game's own login-check server (https://wxfxapi.example/), the endpoint
 * MainActivity.AccessToken.accessVerifyNew calls: POST /api/v1/user/login/oauth/c, form fields
 * xx_game_id, authorize_code, ip, ext_info, channel_id, timestamp, sign, device_id. The sign must be
 * md5("authorize_code=…&channel_id=…&device_id=…&ip=…&timestamp=…&xx_game_id=" + xx_game_id + secret)
 * with the game's secret (the manifest's WX_FX_GAME_ID / WX_FX_GAME_SECRET meta-data). A good sign
 * gets {"ret":1,"content":{access_token, fx_user_id, unique_flag, user_id, user_name}} for the user
 * the authorize_code names (uid__sa__gametoken__sa__time__sa__sessid); else a ret other than 1.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

public class GameLoginEndpoints implements StandInServer.Endpoints {

    private final Map<String, String> secrets = new LinkedHashMap<>();

    public GameLoginEndpoints() {
        // The game this server belongs to, as the app's manifest names it.
        Map<String, String> meta = StandInServer.manifestMetaData();
        if (meta.containsKey("WX_FX_GAME_ID")) secrets.put(meta.get("WX_FX_GAME_ID"), meta.get("WX_FX_GAME_SECRET"));
    }

    @Override
    public void register(StandInServer s) {
        s.handle("POST", "/api/v1/user/login/oauth/c", this::loginCheck);
    }

    private Response loginCheck(Request req) {
        Map<String, String> f = req.form();
        String gameId = f.get("xx_game_id");
        String secret = gameId == null ? null : secrets.get(gameId);
        if (secret == null) return fail(1001, "xx_game_id无效");
        String sign = StandInServer.md5("authorize_code=" + f.get("authorize_code") + "&channel_id=" + f.get("channel_id")
                + "&device_id=" + f.get("device_id") + "&ip=" + f.get("ip") + "&timestamp=" + f.get("timestamp")
                + "&xx_game_id=" + gameId + secret);
        if (!sign.equals(f.get("sign"))) return fail(1002, "签名错误");
        String code = f.get("authorize_code");
        int cut = code.indexOf("__sa__");
        String uid = cut < 0 ? code : code.substring(0, cut);
        if (uid.isEmpty()) return fail(1003, "authorize_code无效");

        Map<String, Object> content = new LinkedHashMap<>();
        content.put("access_token", StandInServer.md5(code + f.get("timestamp") + secret));
        content.put("fx_user_id", f.get("channel_id") + "_" + uid);
        content.put("unique_flag", StandInServer.md5(gameId + "_" + f.get("channel_id") + "_" + uid));
        content.put("user_id", uid);
        content.put("user_name", uid);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", 1);
        resp.put("msg", "success");
        resp.put("content", content);
        return Response.json(resp);
    }

    private static Response fail(int ret, String msg) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", ret);
        resp.put("msg", msg);
        return Response.json(resp);
    }
}
