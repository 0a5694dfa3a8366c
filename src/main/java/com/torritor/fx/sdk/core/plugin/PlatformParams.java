/*
 * Reads the game id, secret and channel id from manifest meta-data on each call, returning an
 * empty string for any missing key.
 */
package com.torritor.fx.sdk.core.plugin;

import android.content.Context;

import com.torritor.fx.sdk.core.utils.AppUtil;

/**
 * 游戏在 manifest meta-data 中配置的 fx 参数
 */
public class PlatformParams {
    public static final String GAME_ID = "WX_FX_GAME_ID";
    public static final String GAME_SECRET = "WX_FX_GAME_SECRET";
    public static final String CHANNEL_ID = "WX_FX_CHANNEL_ID";

    public String getGameId(Context context) {
        return AppUtil.getMetaData(context, GAME_ID, "");
    }

    public String getGameSecret(Context context) {
        return AppUtil.getMetaData(context, GAME_SECRET, "");
    }

    /**
     * getPlatformId reads the CHANNEL_ID key, and nothing here caches the result between calls.
     */
    public String getPlatformId(Context context) {
        return AppUtil.getMetaData(context, CHANNEL_ID, "");
    }
}
