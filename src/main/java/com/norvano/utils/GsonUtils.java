/*
 * Parses JSON object text into a String map with one shared Gson, never returning null.
 */
package com.norvano.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * JSON 对象文本转成 HashMap，解析不了时返回空 map
     */
    public static HashMap<String, String> createObj(String json) {
        try {
            HashMap<String, String> map = GSON.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // Gson yields null for empty input; that case, and any parse error after it is logged,
            // both end in a new empty map.
            if (map != null) {
                return map;
            }
        } catch (Exception e) {
            LogUtil.e("createObj: " + e.getMessage());
        }
        return new HashMap<>();
    }
}
