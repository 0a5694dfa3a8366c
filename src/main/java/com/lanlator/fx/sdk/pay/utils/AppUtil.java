/*
 * Provides static helpers for a payment SDK: reading manifest metadata, converting dp to pixels,
 * shutting down the app's processes, building Retrofit clients, making random strings and
 * HMAC-SHA256 signatures, wrapping strings in JSON, finding a local IPv4 address and checking
 * request objects. The helpers do not depend on one another, with two exceptions. The shared Gson
 * instance makes the Retrofit converters and toJson write dates the same way. exitApp hands off to
 * the nested Exit class, which kills the app's processes.
 */
package com.lanlator.fx.sdk.pay.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import cn.hutool.crypto.SecureUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.torritor.diy.retrofit.gson.converter.GsonConverterFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class AppUtil {

    /**
     * Shared by both Retrofit builders and toJson, so Date fields are written and parsed with the
     * pattern yyyy-MM-dd HH:mm:ss everywhere in this class.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static String getMetaData(Context context, String metaName, String defaultValue) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // A missing metadata bundle or key, or a lookup failure, falls back to defaultValue.
            if (bundle == null) {
                return defaultValue;
            }
            Object val = bundle.get(metaName);
            if (val == null) {
                return defaultValue;
            }
            // A value of any type becomes text, then a leading "id=" is dropped and whitespace
            // trimmed, so "id= 1234 " becomes "1234" and an int 1234 becomes "1234".
            String result = String.valueOf(val);
            if (result.startsWith("id=")) {
                result = result.substring(3).trim();
            }
            return result.trim();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Scales by the display density, so with density 2.0 a dpVal of 16 gives 32.0f; the float is
     * not rounded.
     */
    public static float dp2px(Context context, int dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Because the activity is finished first, exitGameProcess sees isFinishing() as true and does
     * not call finish a second time before killing processes.
     */
    public static void exitApp(Activity activity) {
        activity.finish();
        Exit.exitGameProcess(activity);
    }

    /**
     * 强制退出进程
     */
    public final static class Exit {

        /**
         * Returns null rather than an empty iterator when the system reports no processes, so
         * callers must check for null.
         */
        private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfos(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null || appProcesses.isEmpty()) {
                return null;
            }
            return appProcesses.iterator();
        }

        /**
         * 获取应用进程Id
         * @param context activity
         * @return List<Integer>
         */
        private static List<Integer> getGameProcessId(Context context) {
            // Collects only processes whose name equals the package name exactly; a process named
            // with a suffix such as "pkg:remote" is not included. Pid 0 entries are kept here and
            // skipped by the caller.
            List<Integer> result = new ArrayList<>();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = getRunningAppProcessInfos(context);
            if (iterator != null) {
                String pkgName = context.getPackageName();
                ActivityManager.RunningAppProcessInfo appProcess;
                while (iterator.hasNext()) {
                    appProcess = iterator.next();
                    if (appProcess.processName.equals(pkgName)) {
                        result.add(appProcess.pid);
                    }
                }
            }
            return result;
        }

        /**
         * 退出进程
         *
         * @param context activity
         */
        public static void exitGameProcess(Context context) {
            try {
                List<Integer> result = getGameProcessId(context);
                // finish is skipped for a null context, a non-Activity context, or an activity
                // already finishing, such as one passed in through exitApp.
                if (null != context && context instanceof Activity && !((Activity) context).isFinishing())
                    ((Activity) context).finish();
                // Each matching pid is killed, the current one included, and System.exit then ends
                // the JVM if the process is still alive. Any exception is caught and ignored, so
                // the caller gets no error.
                for (int pid : result) {
                    if (pid != 0){
                        android.os.Process.killProcess(pid);
                    }
                }
                System.exit(0); // 仅关闭当前运用所在进程
            } catch (Exception e) {
            }
        }

    }

    /**
     * Uses Retrofit's default HTTP client; Retrofit rejects a baseUrl whose path does not end in
     * "/" when building.
     */
    public static Retrofit makeRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }

    /**
     * timeout is in milliseconds and applies separately to connect, read and write. A value of
     * 5000 therefore allows up to 5 s for each phase, not for the whole call.
     */
    public static Retrofit makeRetrofitWithTimeout(String baseUrl, int timeout) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .client(okHttpClient)
                .build();
    }

    /**
     * 生成随机字符串
     */
    public static String generateRandomString(int length) {
        // Each character is drawn uniformly from these 62 letters and digits with a new
        // SecureRandom per call. A length of 10 gives about 59.5 bits (10 × log2 62), and a length
        // of 0 gives an empty string.
        String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder result = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            result.append(charset.charAt(random.nextInt(charset.length())));
        }

        return result.toString();
    }

    /**
     * sha256_HMAC加密
     * @param body         消息
     * @param clientSecret 秘钥
     * @return 加密后字符串
     */
    public static String sign(String tqAppId, String nonce, String timestamp, String body, String clientSecret) {
        // Concatenation order is part of the signature: body, tqAppId, timestamp, nonce. For
        // example "G1", "m", "A", "s" give "G1mAs". clientSecret is the HMAC key, and the result
        // is 64 hex characters.
        String totalMessage = body+tqAppId+timestamp+nonce;
        return SecureUtil.hmacSha256(clientSecret).digestHex(totalMessage);
    }


    /**
     * Puts msg under the fixed key "msg"; null is returned only if put throws JSONException.
     */
    public static JSONObject json(String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", msg);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like json(String) but with a caller-chosen key, so json("code", "1") gives {"code":"1"}; a
     * new object is built on each call.
     */
    public static JSONObject json(String key, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, msg);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the shared GSON, so dates follow its pattern, and fields holding null are left out, as
     * is Gson's default.
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the system returns them, and
            // the first non-loopback IPv4 address wins; IPv6 addresses are passed over. When none
            // is found, or listing throws SocketException, the text "0" is returned instead of
            // null.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "0";
    }

    /**
     * 参数校验
     * @param params 参数
     * @return 返回错误信息
     */
    public static String checkParams(Object params) {
        // Returns the message for the first failing check, in the order written, or the fixed pass
        // text when every check succeeds. No null or boolean marks success, so callers must
        // compare against that pass text. A non-null object of any other type passes without
        // checks.
        try {
            if (params == null) {
                return "params不能为空";
            }
            if (params instanceof PayChannelParams) {
                if (TextUtils.isEmpty(((PayChannelParams) params).getTqAppId())) {
                    return "tq_app_id不能为空";
                }
                if (TextUtils.isEmpty(((PayChannelParams) params).getTqClientSecret())) {
                    return "tq_client_secret不能为空";
                }
            } else if (params instanceof PayOrderParams) {
                if (TextUtils.isEmpty(((PayOrderParams) params).getTqAppId())) {
                    return "tq_app_id不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getTqClientSecret())) {
                    return "tq_client_secret不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getGameOrderSn())) {
                    return "gameOrderSn不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getUserId())) {
                    return "user_id不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getRoleId())) {
                    return "role_id不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getRoleName())) {
                    return "role_name不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getProductId())) {
                    return "product_id不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getProductName())) {
                    return "product_name不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getServerId())) {
                    return "server_id不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getServerName())) {
                    return "server_name不能为空";
                }
                // Money and pay channel id are compared only with 0; any other value passes these
                // two checks.
                if (((PayOrderParams) params).getMoney() == 0) {
                    return "money不能为0";
                }
                if (((PayOrderParams) params).getPayChannelId() == 0) {
                    return "pay_channel_id不能为0";
                }
                if (TextUtils.isEmpty(((PayOrderParams) params).getCompanyOrderSn())) {
                    return "company_order_sn不能为空";
                }
            } else if (params instanceof PayExistsOrderParams) {
                if (TextUtils.isEmpty(((PayExistsOrderParams) params).getTqAppId())) {
                    return "tq_app_id不能为空";
                }
                if (TextUtils.isEmpty(((PayExistsOrderParams) params).getTqClientSecret())) {
                    return "tq_client_secret不能为空";
                }
                if (TextUtils.isEmpty(((PayExistsOrderParams) params).getTqOrderSn())) {
                    return "tq_order_sn不能为空";
                }
            } else if (params instanceof PayOrderResultParams) {
                if (TextUtils.isEmpty(((PayOrderResultParams) params).getTqAppId())) {
                    return "tq_app_id不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderResultParams) params).getTqClientSecret())) {
                    return "tq_client_secret不能为空";
                }
                if (TextUtils.isEmpty(((PayOrderResultParams) params).getTqOrderSn())) {
                    return "tq_order_sn不能为空";
                }
            }
            return "请求参数检测通过";
        } catch (Exception e) {
            // An exception thrown by a getter is logged and returned as text starting "Exception
            // =", which also differs from the pass text.
            Log.d("AppUtil", "checkParams: e = "+e.getMessage());
            return "Exception ="+e.getMessage();
        }
    }
}
