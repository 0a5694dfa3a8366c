/*
 * Real-name prompt: startRealNameActivity parks the listener and success value in static fields,
 * then opens the page. Its button asks KLSDK for the certificate state. When the query succeeds
 * and isautonym is "1", the stored listener receives the stored value and the page closes.
 * Otherwise the server message is toasted and the user can tap again.
 */
package com.norvano.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norvano.KLSDK;
import com.norvano.constants.AppConfig;
import com.norvano.listener.ApiListenerInfo;
import com.norvano.utils.ToastUtils;

/**
 * 实名认证提示页：用户在账号中心完成实名后，点按钮向服务端查询实名状态，已实名则回调并关闭
 */
public class RealNameActivity extends Activity {
    /**
     * Static so the values survive the hop into the new Activity instance; each start overwrites
     * them, and nothing clears them afterwards.
     */
    private static ApiListenerInfo listener;
    private static String successResult;

    /**
     * @param type   场景（3：支付前）
     * @param result 实名成功时回调给 listener 的值
     */
    public static void startRealNameActivity(Activity activity, int type, ApiListenerInfo listener, String result) {
        RealNameActivity.listener = listener;
        RealNameActivity.successResult = result;
        activity.startActivity(new Intent(activity, RealNameActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppConfig.resourceId(this, "kl_activity_notice", "layout"));
        ((TextView) findViewById(AppConfig.resourceId(this, "kl_notice_text", "id")))
                .setText(AppConfig.resourceId(this, "kl_realname_tip", "string"));
        Button button = findViewById(AppConfig.resourceId(this, "kl_notice_button", "id"));
        button.setText(AppConfig.resourceId(this, "kl_realname_check", "string"));
        button.setOnClickListener(v -> KLSDK.getInstance().getCertificateData(this, data -> {
            // A failed query, or any isautonym other than "1" (null included), goes to the toast
            // branch.
            if (data.isResult() && "1".equals(data.getIsautonym())) {
                // With a null listener the page still closes.
                if (listener != null) {
                    listener.onSuccess(successResult);
                }
                finish();
            } else {
                ToastUtils.showShort(this, data.getMsg());
            }
        }));
    }
}
