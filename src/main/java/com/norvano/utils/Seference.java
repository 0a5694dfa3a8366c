/*
 * Saves the account name, psd and uid to the private preferences file kl_account in one edit.
 * apply updates memory at once and writes to disk in the background.
 */
package com.norvano.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的账号信息
 */
public class Seference {
    private final SharedPreferences preferences;

    public Seference(Context context) {
        preferences = context.getSharedPreferences("kl_account", Context.MODE_PRIVATE);
    }

    public void saveAccount(String uname, String psd, String uid) {
        preferences.edit().putString("uname", uname).putString("psd", psd).putString("uid", uid).apply();
    }
}
