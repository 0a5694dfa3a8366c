/*
 * Receives the result of the unfinished-order lookup, with the payment-parameters bean on success
 * and only a message on failure.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

public interface PayExistOrderResultListener {
    void onReqSuccess(FxResult result, String msg, PayExistsOrderPayBean param);

    void onReqFailure(FxResult result, String msg);
}
