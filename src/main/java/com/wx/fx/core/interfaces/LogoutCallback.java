package com.wx.fx.core.interfaces;

import com.prinodor.baselibrary.interfaces.LWLogoutCallback;

/**
 * WXinSDK 的注销回调，即 LW 注销回调
 */
public interface LogoutCallback extends LWLogoutCallback {
}
