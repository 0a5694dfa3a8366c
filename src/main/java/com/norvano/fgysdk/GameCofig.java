/*
 * Static lookups of manifest meta-data through Utils.getMetaData. The appid read here is added to
 * every HttpRequestClient request body.
 */
package com.norvano.fgysdk;

import android.content.Context;

import com.norvano.utils.Utils;

/**
 * 游戏配置，读取清单中的 meta-data
 */
public class GameCofig {

    /**
     * 游戏的 appid（XY_APPID，数字）
     */
    public static String getAppid(Context context) {
        return Utils.getMetaData(context, "XY_APPID");
    }

    /**
     * 游戏服务端的支付回调地址（XY_GAMEPAY_BACK）
     */
    public static String getGamepay_back(Context context) {
        return Utils.getMetaData(context, "XY_GAMEPAY_BACK");
    }
}
