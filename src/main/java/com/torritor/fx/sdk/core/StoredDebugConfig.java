/*
 * Backs one DebugConfig with a single string, kept in a preferences file that every instance
 * shares under its own key. Reads map the stored string back to one of the fixed options; writes
 * store any string without checking it.
 */
package com.torritor.fx.sdk.core;

import android.content.Context;
import android.util.Log;

import com.torritor.fx.sdk.core.listener.DebugConfig;

import java.util.List;

/**
 * 保存在 SharedPreferences 中的一项调试配置，未保存或保存的值不在可选项中时取第一项
 */
class StoredDebugConfig implements DebugConfig {
    private static final String TAG = "fx-debugConfig";
    private static final String PREFS = "wx_fx_debug_config";

    private final FxGlobalUtil owner;
    private final String key;
    /**
     * Must not be empty, because its first entry is the fallback.
     */
    private final List<Config> configSet;

    StoredDebugConfig(FxGlobalUtil owner, String key, List<Config> configSet) {
        this.owner = owner;
        this.key = key;
        this.configSet = configSet;
    }

    @Override
    public List<Config> getDebugConfigSet() {
        return configSet;
    }

    @Override
    public Config getConfig() {
        // Without a Context from FxGlobalUtil nothing can be read, so stored is null and the loop
        // falls through to the first option.
        Context context = owner.getContext();
        String stored = context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        for (Config config : configSet) {
            // Example: with "test" stored under fx_platform_env, the second option matches. A
            // value that is not in the list also yields the first option.
            if (config.getConfig().equals(stored)) {
                return config;
            }
        }
        return configSet.get(0);
    }

    /**
     * 同步写入，调用方随后会退出进程
     */
    @Override
    public void setConfig(String config) {
        Context context = owner.getContext();
        if (context == null) {
            Log.e(TAG, "setConfig: no context, " + key + " not saved");
            return;
        }
        // commit finishes writing before it returns, whereas apply might not finish before the
        // process ends.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, config).commit();
    }
}
