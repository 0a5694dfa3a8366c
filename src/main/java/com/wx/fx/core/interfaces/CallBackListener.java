package com.wx.fx.core.interfaces;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;

/**
 * WXinSDK 的回调，即 LW 回调
 */
public interface CallBackListener<T> extends LWCallBackListener<T> {
}
