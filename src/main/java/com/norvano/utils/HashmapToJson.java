/*
 * Turns a map into JSON object text, using a new Gson on each call.
 */
package com.norvano.utils;

import com.google.gson.Gson;

import java.util.HashMap;

public class HashmapToJson {
    public static String toJson(HashMap<String, Object> map) {
        return new Gson().toJson(map);
    }
}
