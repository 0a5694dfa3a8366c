/*
 * Payment module: a single pay call takes the activity, the order as PayInfo, and a listener for
 * the outcome.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResultListener;

/**
 * 支付
 */
public interface Pay extends ModelFactory {
    void pay(Activity activity, PayInfo payInfo, PayResultListener listener);
}
