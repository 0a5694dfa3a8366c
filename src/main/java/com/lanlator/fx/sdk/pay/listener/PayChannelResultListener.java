/*
 * Receives the result of the channel-list request: success carries the parsed bean, failure only
 * an FxResult and a message.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

public interface PayChannelResultListener {
    void onReqSuccess(FxResult result, String msg, PayChannelBean param);

    void onReqFailure(FxResult result, String msg);
}
