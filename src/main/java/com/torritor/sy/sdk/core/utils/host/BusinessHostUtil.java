/*
 * Stores a map from lowercase service keys to host values as one JSON string in a
 * shared-preferences file, and reads it back. Defaults keyed by enum constant name are written
 * first, and business entries override them only when their value is non-empty. Both readers use
 * the same file name and key. They return an empty map instead of null when nothing is stored or
 * parsing fails.
 */
package com.torritor.sy.sdk.core.utils.host;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.ReqServer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BusinessHostUtil {
    private static final String TAG = "sy-BusinessHostUtil";
    private static final String PREF_BUSINESS_NAME = "sy_business_cache_sp";
    private static final String KEY_BUSINESS_LIST = "sy_business_list";

    public static void saveBusinessHost(Map<String, String> busHostMap, Map<ReqServer, String> defaultHostMap, UtilFactory utilFactory) {
        // Only a call with both maps null is rejected here; empty maps pass and are caught by the
        // merged-map check below.
        if (busHostMap == null && defaultHostMap == null) {
            Log.e(TAG, "saveBusinessHost: Both newMap and defaultMap are null or empty");
            return;
        }

        // 创建合并后的map
        Map<String, String> mergedMap = new HashMap<>();

        // 首先添加默认值，并将key转为小写
        if (defaultHostMap != null) {
            for (Map.Entry<ReqServer, String> entry : defaultHostMap.entrySet()) {
                // 将枚举名称转为小写
                String lowerKey = entry.getKey().name().toLowerCase();
                // Enum names are lowercased so they share one key space with the lowercased
                // business keys, e.g. a constant X and a business key "x" collide and the business
                // value wins.
                mergedMap.put(lowerKey, entry.getValue());
            }
        }

        // 然后用newMap中的值替换默认值，只替换非空值，key也转为小写
        if (busHostMap != null) {
            for (Map.Entry<String, String> entry : busHostMap.entrySet()) {
                // 将key转为小写
                String lowerKey = entry.getKey().toLowerCase();
                String newValue = entry.getValue();

                // 只有当newValue非空时才进行替换
                if (!TextUtils.isEmpty(newValue)) {
                    mergedMap.put(lowerKey, newValue);
                }
            }
        }

        // 检查合并后的map是否为空
        if (mergedMap.isEmpty()) {
            Log.e(TAG, "saveBusinessHost: Merged map is empty");
            return;
        }

        // 转换为JSON并保存
        Gson gson = new Gson();
        String json = gson.toJson(mergedMap);
        // apply() updates the in-memory preferences at once, so a read right after this sees the
        // new JSON.
        utilFactory.activity().sp(PREF_BUSINESS_NAME)
                .edit()
                .putString(KEY_BUSINESS_LIST, json)
                .apply();
    }

    public static Map<String, String> getBusinessHost(UtilFactory utilFactory) {
        String json = utilFactory.activity().sp(PREF_BUSINESS_NAME)
                .getString(KEY_BUSINESS_LIST, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                return gson.fromJson(json, type);
            } catch (Exception e) {
                Log.e(TAG, "getBusinessHost: Error " + e.getMessage());
            }
        }
        // Also reached after a parse error, so both failure paths log this before returning an
        // empty map.
        Log.e(TAG, "getBusinessHost: Empty");

        // 返回一个空Map对象而不是null
        return new HashMap<>();
    }


    /**
     * Same read done through the Context in private mode, for callers that have no UtilFactory.
     */
    public static Map<String, String> getBusinessHost(Context context) {
        String json = context.getSharedPreferences(PREF_BUSINESS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_BUSINESS_LIST, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                return gson.fromJson(json, type);
            } catch (Exception e) {
                Log.e(TAG, "getBusinessHost: Error " + e.getMessage());
            }
        }
        Log.e(TAG, "getBusinessHost: Empty");

        // 返回一个空Map对象而不是null
        return new HashMap<>();
    }

    private static ReqServer stringToReqServer(String key) {
        try {
            // valueOf is case-sensitive and needs an exact constant name, so any other key is
            // logged and mapped to null.
            return ReqServer.valueOf(key);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid ReqServer key: " + key);
            return null;
        }
    }

    private static Map<String, String> convertReqServerMapToStringMap(Map<ReqServer, String> reqServerMap) {
        Map<String, String> stringMap = new HashMap<>();
        for (Map.Entry<ReqServer, String> entry : reqServerMap.entrySet()) {
            // Keys keep the enum name's original case, unlike saveBusinessHost, which lowercases
            // them.
            stringMap.put(entry.getKey().name(), entry.getValue());
        }
        return stringMap;
    }
}
