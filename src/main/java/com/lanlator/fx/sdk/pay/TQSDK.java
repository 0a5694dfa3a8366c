/*
 * Keeps one process-wide TQSDK whose credential getters return null until init has run. init
 * reports through InitCallback before it returns, not later. setDebugLogModel only switches
 * LogUtils, and the three pay methods pass their arguments unchanged to one shared controller
 * without adding anything.
 */
package com.lanlator.fx.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.listener.InitCallback;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.lanlator.fx.sdk.pay.utils.LogUtils;

import java.util.HashMap;

/**
 * 天穹支付入口（单例）：init 读取清单里的 TQ_APP_ID / TQ_CLIENT_SECRET，请求交给 TQSDKPayControllerImpl。
 */
public class TQSDK {
    private static final String TAG = "TQSDK";
    /**
     * Created lazily by getInstance and never reset, so the credentials from the last init stay
     * for the life of the process.
     */
    private static TQSDK instance;

    /**
     * Created once together with the singleton; every pay call goes through this same object.
     */
    private final TQFxSdkController controller = new TQSDKPayControllerImpl();
    private String tqAppId;
    private String tqClientSecret;

    /**
     * Synchronized so two threads calling first at the same time cannot each build an instance.
     */
    public static synchronized TQSDK getInstance() {
        if (instance == null) {
            instance = new TQSDK();
        }
        return instance;
    }

    public void setDebugLogModel(boolean debug) {
        LogUtils.setDebugLogModel(debug);
    }

    public void init(Activity activity, InitCallback callback) {
        // TextUtils.isEmpty below treats both null and "" as missing.
        tqAppId = AppUtil.getMetaData(activity, "TQ_APP_ID", "");
        tqClientSecret = AppUtil.getMetaData(activity, "TQ_CLIENT_SECRET", "");
        LogUtils.d(TAG, "init tqAppId=" + tqAppId);
        // Both values are required. If either is empty the callback gets INIT_FAILURE, but the
        // fields still keep what was read, so the getters can later return an empty value.
        if (TextUtils.isEmpty(tqAppId) || TextUtils.isEmpty(tqClientSecret)) {
            callback.onFailure(InitCallback.INIT_FAILURE, "TQ_APP_ID / TQ_CLIENT_SECRET 未配置");
        } else {
            callback.onSuccess(tqAppId);
        }
    }

    public String getTqAppId() {
        return tqAppId;
    }

    public String getTqClientSecret() {
        return tqClientSecret;
    }

    public void getPayChannel(Context context, PayChannelParams params, HashMap<Object, Object> map, PayChannelResultListener listener) {
        controller.getPayChannel(context, params, map, listener);
    }

    public void getPayOrder(Context context, PayOrderParams params, HashMap<Object, Object> map, PayOrderListener listener) {
        controller.getPayOrder(context, params, map, listener);
    }

    public void getPayOrderResult(Context context, PayOrderResultParams params, HashMap<Object, Object> map, PayOrderResultListener listener) {
        controller.getPayOrderResult(context, params, map, listener);
    }
}
