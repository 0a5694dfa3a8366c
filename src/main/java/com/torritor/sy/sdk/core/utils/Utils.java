/*
 * Collects general helpers: hex digests (MD5 for text, SHA-256 for signing certificates), a
 * sorted-parameter request signature built on md5 and the app secret, a logging interface proxy,
 * date parsing and formatting, and Base64 decoding. The digest helpers share hex, which throws
 * IllegalStateException instead of a checked exception.
 */
package com.torritor.sy.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具
 */
public class Utils {
    public static final String TAG = "sy-utils";

    public static String md5(String text) {
        return hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(String algorithm, byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder builder = new StringBuilder();
            // Masking with 0xff keeps a negative byte from printing sign bits, so byte -1 becomes
            // "ff"; MD5 yields 32 characters and SHA-256 yields 64.
            for (byte b : digest) builder.append(String.format("%02x", b & 0xff));
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(algorithm, e);
        }
    }

    /**
     * 企业微信接口签名: 参数按键名排序拼成 k=v&k=v, 再拼上 appSecret 取 md5
     */
    public static String wechatEnterPirseSign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive, so uppercase keys sort before lowercase ones.
        // Example: {b=2, a=1} becomes "a=1&b=2", then appSecret is appended before hashing; a null
        // value is appended as "null".
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) builder.append('&');
            builder.append(key).append('=').append(params.get(key));
        }
        return md5(builder + SyGlobalUtils.syUtil().base().appSecret());
    }

    /**
     * 包体签名证书的 SHA-256 列表, 以逗号分隔
     */
    @SuppressWarnings("deprecation")
    public static String getSignListToStr(Context context) {
        try {
            // Any failure, such as an unknown package, is logged below and gives ""; two
            // certificates give two 64-character hex strings joined by a comma.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder builder = new StringBuilder();
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    if (builder.length() > 0) builder.append(',');
                    builder.append(hex("SHA-256", signature.toByteArray()));
                }
            }
            return builder.toString();
        } catch (Exception e) {
            Log.w(TAG, "getSignListToStr: ", e);
            return "";
        }
    }

    public static <T> T notNull(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * 包装接口实现, 每次调用打印方法名与参数
     */
    @SuppressWarnings("unchecked")
    public static <T> T logProxy(Class<T> iface, T target, String tag) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, (proxy, method, args) -> {
            // args is null for no-argument methods, hence the "()" branch.
            Log.v(tag, "invoke: " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping makes callers see the target's own exception rather than the
                // reflective wrapper.
                throw e.getCause();
            }
        });
    }

    public static SyDate date() {
        return new SyDate(new Date());
    }

    /**
     * 日期工具, 格式 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd
     */
    public static class SyDate {
        private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
        private static final String DAY = "yyyy-MM-dd";
        private final Date date;

        public SyDate(Date date) {
            this.date = date;
        }

        /**
         * @return 秒级时间戳; 无法解析时为 0
         */
        public static long time2Stamp(String time) {
            if (time == null) return 0;
            // The full date-time pattern is tried first because the day pattern would also accept
            // a date-time string and drop its time; a day-only string fails the first pattern and
            // parses with the second. Parsing uses the default time zone, and /1000 truncates
            // milliseconds.
            for (String pattern : new String[]{DATE_TIME, DAY}) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime() / 1000;
                } catch (ParseException ignored) {
                }
            }
            return 0;
        }

        public static boolean isToday(String day) throws ParseException {
            Date parsed = new SimpleDateFormat(DAY, Locale.CHINA).parse(day);
            // Parsing and re-formatting normalizes the input, so a day written without zero
            // padding still matches today's formatted string; an unparsable day throws
            // ParseException.
            return new SimpleDateFormat(DAY, Locale.CHINA).format(parsed).equals(date().formatDay());
        }

        public String formatDay() {
            return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
        }
    }

    public static class Base64 {
        public static byte[] decode(String text) {
            // Invalid input such as incorrect padding throws IllegalArgumentException.
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        }
    }
}
