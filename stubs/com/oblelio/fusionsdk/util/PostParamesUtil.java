// Stand-in for the fusion host's response parser (host program that can't be had): a JSON object
// body becomes a map (integers stay Integer), anything else null.
package com.oblelio.fusionsdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PostParamesUtil {
    public static Map<String, Object> getMapForJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
