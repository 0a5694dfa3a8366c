/*
 * Keeps two short most-recent-first lists in a private SharedPreferences file: WebUserBean entries
 * matched by user name and WebUserTelBean entries matched by telephone, each stored as a Gson JSON
 * array under its own key. The public save, get and clear methods choose the key and bean type,
 * then call generic helpers. Every save reads the list, drops the entry with the same key field,
 * puts the new one first and writes the list back trimmed to five. Reads return JSON text, or an
 * empty string when nothing is stored or reading fails.
 */
package com.torritor.sy.sdk.core.web.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torritor.sy.sdk.core.web.bean.WebUserBean;
import com.torritor.sy.sdk.core.web.bean.WebUserTelBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WebUserLocalUtil {
    private static final String PREF_NAME = "sy_Web_UserPrefs";
    private static final String KEY_WEB_USER_BEAN = "sy_web_user_bean";
    private static final String KEY_WEB_USER_TEL_BEAN = "sy_web_user_tel_bean";
    /**
     * Per-list cap; a save that makes the list longer than this drops the entries at the end,
     * which are the oldest.
     */
    private static final int MAX_USERS = 5;
    private static final Gson gson = new Gson();
    private static final String TAG = "sy-WebUserLocalUtil";

    private WebUserLocalUtil() {
    }

    /**
     * Goes through the application context, so an Activity or the application can be passed and
     * the same preference file is opened either way.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveWebUser(Context context, WebUserBean user) {
        // Entries with an empty user name are ignored, because the name is what identifies an
        // earlier copy to replace.
        if (TextUtils.isEmpty(user.getUser_name())) return;
        saveUser(context, user, KEY_WEB_USER_BEAN, WebUserBean.class,
                u -> u.getUser_name().equals(user.getUser_name()));
    }

    public static String getWebUsers(Context context) {
        return getUsers(context, KEY_WEB_USER_BEAN, WebUserBean.class);
    }

    public static void clearWebUsers(Context context) {
        clearUsers(context, KEY_WEB_USER_BEAN);
    }

    public static void saveWebUserTel(Context context, WebUserTelBean user) {
        if (TextUtils.isEmpty(user.getTel())) return;
        saveUser(context, user, KEY_WEB_USER_TEL_BEAN, WebUserTelBean.class,
                u -> u.getTel().equals(user.getTel()));
    }

    public static String getWebUserTels(Context context) {
        return getUsers(context, KEY_WEB_USER_TEL_BEAN, WebUserTelBean.class);
    }

    public static void clearWebUserTels(Context context) {
        clearUsers(context, KEY_WEB_USER_TEL_BEAN);
    }

    /**
     * Example with stored A,B,C,D,E: saving a new C removes C at index 2 and re-inserts it at 0,
     * giving C,A,B,D,E; saving F gives six entries and E is cut. The write is queued with apply();
     * an exception before it is logged and the stored value stays as it was.
     */
    private static <T> void saveUser(Context context, T newUser, String key, Class<T> clazz,
                                     DuplicateChecker<T> checker) {
        try {
            List<T> users = getUsersList(context, key, clazz);
            users.removeIf(checker::isDuplicate);
            users.add(0, newUser);
            if (users.size() > MAX_USERS) {
                users = users.subList(0, MAX_USERS);
            }
            String json = gson.toJson(users);
            getPrefs(context).edit().putString(key, json).apply();
        } catch (Exception e) {
            Log.e(TAG, "Error saving user data: " + e.getMessage(), e);
        }
    }


    /**
     * Re-serializes the parsed list instead of returning the raw stored text, so an empty list, a
     * missing value or a parse failure all come back as "".
     */
    private static <T> String getUsers(Context context, String key, Class<T> clazz) {
        try {
            List<T> users = getUsersList(context, key, clazz);
            return users.isEmpty() ? "" : gson.toJson(users);
        } catch (Exception e) {
            Log.e(TAG, "Error getting user data: " + e.getMessage(), e);
            return "";
        }
    }

    /**
     * The caller edits the result in place, so a missing or empty stored value yields a new
     * mutable empty list.
     */
    private static <T> List<T> getUsersList(Context context, String key, Class<T> clazz) {
        String json = getPrefs(context).getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = TypeToken.getParameterized(List.class, clazz).getType();
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error parsing user data JSON: " + e.getMessage(), e);
            // 如果JSON解析失败,清除损坏的数据
            getPrefs(context).edit().remove(key).apply();
            return new ArrayList<>();
        }
    }

    private static void clearUsers(Context context, String key) {
        try {
            getPrefs(context).edit().remove(key).apply();
        } catch (Exception e) {
            Log.e(TAG, "Error clearing user data: " + e.getMessage(), e);
        }
    }

    /**
     * Clears both lists together, plus any other key in this preference file.
     */
    public static void clearAllUsers(Context context) {
        try {
            getPrefs(context).edit().clear().apply();
        } catch (Exception e) {
            Log.e(TAG, "Error clearing all user data: " + e.getMessage(), e);
        }
    }

    /**
     * Lambda target that saveUser uses to find the stored entry the new one replaces.
     */
    private interface DuplicateChecker<T> {
        boolean isDuplicate(T user);
    }
}
