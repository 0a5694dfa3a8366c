/*
 * Gson access: make returns a Gson instance, toJson serializes, and the from overloads parse into
 * a class or into a TypeToken's generic type.
 */
package com.torritor.sy.sdk.core.utils.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritor.sy.sdk.core.listener.UtilModule;

/**
 * Gson 工具
 */
public interface GsonFactory extends UtilModule {
    Gson make();

    String toJson(Object o);

    <T> T from(String json, Class<T> cls);

    <T> T from(String json, TypeToken<T> token);
}
