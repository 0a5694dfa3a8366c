/*
 * Receives the result of the order-status query, passing the result bean on success and just a
 * message on failure.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

public interface PayOrderResultListener {
    void onReqSuccess(FxResult result, String msg, PayOrderResultBean param);

    void onReqFailure(FxResult result, String msg);
}
