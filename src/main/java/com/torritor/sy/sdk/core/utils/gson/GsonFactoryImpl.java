/*
 * Builds Gson instances that write null fields and format dates as year-month-day
 * hour:minute:second, then uses them for conversion both ways. Serialization failures are caught:
 * the runtime type of the value, or of each array element, is logged and an empty string is
 * returned. The two parsing methods let Gson's exceptions reach the caller.
 */
package com.torritor.sy.sdk.core.utils.gson;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public class GsonFactoryImpl implements GsonFactory {

    @Override
    public void constructorInit() {
    }

    @Override
    public Gson make() {
        // A fresh Gson is built on every call, so toJson and both from methods each pay for one
        // build.
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    @Override
    public String toJson(Object o) {
        try {
            return make().toJson(o);
        } catch (JsonParseException e) {
            jsonParseError(o);
            e.printStackTrace();
        } catch (Exception e) {
            jsonParseError(o);
            e.printStackTrace();
        } catch (Throwable throwable) {
            jsonParseError(o);
            Log.w("sy-GsonFactoryImpl", "toJson throwable:" + throwable.getMessage());
        }
        // Reached only after a failure, so an empty string is the sign that serialization failed.
        return "";
    }

    private void jsonParseError(Object o) {
        try {
            // For an array, each non-null element's class name is logged followed by a comma; null
            // elements are skipped.
            if (o != null && o instanceof Object[]) {
                Object[] objs = (Object[]) o;
                StringBuilder objectTypes = new StringBuilder();
                for (Object obj : objs) {
                    if (obj != null) {
                        objectTypes.append(obj.getClass().getName()).append(",");
                    }
                }
                Log.w("sy-GsonFactoryImpl", "Gson转换异常，对象类型：objs: " + objectTypes.toString());
            } else {
                Log.w("sy-GsonFactoryImpl", "Gson转换异常，对象类型：" + (o != null ? o.getClass().getName() : "null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> T from(String json, Class<T> cls) {
        return make().fromJson(json, cls);
    }

    @Override
    public <T> T from(String json, TypeToken<T> token) {
        return make().fromJson(json, token.getType());
    }
}
