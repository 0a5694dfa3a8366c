/*
 * VIP module: isVIP answers through a Boolean callback rather than a return value, and
 * showVIPWindows needs only a Context.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.content.Context;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.listener.CallbackListener;

/**
 * VIP
 */
public interface Vip extends ModelFactory {
    void isVIP(CallbackListener<Boolean> callbackListener);

    void showVIPWindows(Context context);
}
