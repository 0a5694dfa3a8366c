/*
 * Receives the result of placing an order; success supplies the order bean, failure an FxResult
 * and a message.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

public interface PayOrderListener {
    void onReqSuccess(FxResult result, String msg, PayOrderBean param);

    void onReqFailure(FxResult result, String msg);
}
