/*
 * Declares the four pay-server calls that TQSDK forwards to. Each call takes an Android Context, a
 * typed request object, an untyped extra map and a call-specific listener, and returns nothing, so
 * every result reaches the caller only through that listener.
 */
package com.lanlator.fx.sdk.pay;

import android.content.Context;

import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;

import java.util.HashMap;

/**
 * The pay server calls: channel list, order, unfinished order, order result.
 */
public interface TQFxSdkController {

    /**
     * Asks for the list of pay channels; the answer goes to PayChannelResultListener.
     */
    void getPayChannel(Context context, PayChannelParams payChannelParams, HashMap<Object, Object> map, PayChannelResultListener resultListener);

    void getPayOrder(Context context, PayOrderParams payOrderParams, HashMap<Object, Object> map, PayOrderListener resultListener);

    /**
     * Looks up an order that already exists, with its own params type and listener.
     */
    void getPayExistsOrderPay(Context context, PayExistsOrderParams payExistsOrderParams, HashMap<Object, Object> map, PayExistOrderResultListener resultListener);

    void getPayOrderResult(Context context, PayOrderResultParams payOrderResultParams, HashMap<Object, Object> map, PayOrderResultListener resultListener);
}
