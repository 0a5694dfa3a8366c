/*
 * Static helpers shared by the core: manifest meta-data lookup, process exit, JSON and MD5 text,
 * local IPv4 lookup, Retrofit setup and date parsing. One Gson instance with a fixed date pattern
 * backs both toJson and the Retrofit converter, so Date fields are written the same way in both
 * outputs. Several helpers catch their checked exception, log it, and fall back to a default
 * value.
 */
package com.torritor.fx.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torritor.diy.retrofit.gson.converter.GsonConverterFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import retrofit2.Retrofit;

public class AppUtil {
    private static final String TAG = "fx-AppUtil";

    /**
     * toJson 与 Retrofit 转换器共用，日期字段格式一致
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat(TimeUtil.PATTERN).create();

    /**
     * 读取 manifest 的 meta-data，没有该项时返回 defaultValue
     */
    public static String getMetaData(Context context, String metaName, String defaultValue) {
        try {
            // GET_META_DATA is required; without it metaData is null and every lookup returns the
            // default.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            Object val = bundle == null ? null : bundle.get(metaName);
            // Non-string values are converted with String.valueOf and trimmed; for example, an
            // integer meta-data value 12345 becomes "12345".
            return val == null ? defaultValue : String.valueOf(val).trim();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getMetaData: " + metaName, e);
        }
        return defaultValue;
    }

    /**
     * 结束 activity 并退出当前进程
     */
    public static void exitApp(Activity activity) {
        activity.finish();
        // killProcess ends the process right away, so lifecycle callbacks queued by finish may not
        // run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 第一个非回环的 IPv4 地址，没有时返回 "0"
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress inetAddress = addresses.nextElement();
                    // Addresses are taken in enumeration order, so the first non-loopback IPv4
                    // wins when several networks exist.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, "getLocalIpAddress: ", ex);
        }
        return "0";
    }

    /**
     * UTF-8 字符串的 md5，32 位小写十六进制
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a signed byte into 0..255 before formatting: byte -1 gives ff,
                // and byte 10 gives 0a because of the %02x padding.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * baseUrl 须以 "/" 结尾
     */
    public static Retrofit makeRetrofit(String baseUrl) {
        // Retrofit rejects a baseUrl without a trailing slash by throwing IllegalArgumentException
        // when baseUrl is called.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }

    /**
     * value 为 null 时返回 defaultValue，否则返回其字符串
     */
    public static String getValue(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static JSONObject json(String msg) {
        return json("msg", msg);
    }

    public static JSONObject json(String key, String value) {
        try {
            // JSONObject.put removes the key when the value is null, so json("msg", null) yields
            // an empty object. A null key raises JSONException, and null is returned.
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            Log.e(TAG, "json: ", e);
        }
        return null;
    }

    public static class TimeUtil {
        static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

        /**
         * 解析 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"，无法解析时返回 null
         */
        public static Date forDate(String time) {
            if (time == null) return null;
            // The full pattern is tried first; a date-only string fails it because the time part
            // is missing, and then matches the second pattern.
            for (String pattern : new String[]{PATTERN, "yyyy-MM-dd"}) {
                try {
                    // A new SimpleDateFormat per attempt avoids sharing a formatter that is not
                    // thread-safe. Parsing is lenient and uses the default time zone, so an
                    // out-of-range month rolls into the next year.
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
                } catch (ParseException ignored) {
                }
            }
            return null;
        }
    }
}
