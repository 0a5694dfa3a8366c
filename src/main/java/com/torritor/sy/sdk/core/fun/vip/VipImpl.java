/*
 * Answers VIP status synchronously from the cached login user and reports false when nobody is
 * logged in. The VIP window opens the vipWindowUrl page with the app key.
 */
package com.torritor.sy.sdk.core.fun.vip;

import android.content.Context;
import android.net.Uri;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.Vip;
import com.torritor.sy.sdk.core.listener.CallbackListener;
import com.torritor.sy.sdk.core.web.SyJsBridge;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * VIP: 是否 VIP 取自登录用户信息; VIP 客服窗口是 VIP_WINDOW 页面
 */
public class VipImpl implements Vip {
    public static final String TAG = "sy-vip";
    private final UtilFactory utilFactory;

    public VipImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void isVIP(CallbackListener<Boolean> callbackListener) {
        SyUserInfo info = utilFactory.config().getUserInfo();
        callbackListener.invoke(info != null && info.isVip());
    }

    @Override
    public void showVIPWindows(Context context) {
        Uri.Builder url = Uri.parse(utilFactory.config().webUrl().vipWindowUrl()).buildUpon()
                .appendQueryParameter("appkey", utilFactory.base().appKey());
        SyUserInfo info = utilFactory.config().getUserInfo();
        // Guests still get the page, just without user id and access token.
        if (info != null) {
            url.appendQueryParameter("user_id", String.valueOf(info.getUserId()))
                    .appendQueryParameter("access_token", info.getAccessToken());
        }
        // The bridge's result handler ignores anything the page sends back.
        SyWebActivity.load(context, url.build().toString(), new SyJsBridge(context, json -> {
        }));
    }
}
