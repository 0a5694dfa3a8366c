/*
 * Contract that each channel adapter fills in. KLSDK holds one FgysdkClient and calls these
 * methods with the game's arguments unchanged, except the user listener, which KLSDK wraps.
 * Application init comes from KLApplication.onCreate, the lifecycle methods depend on the game
 * forwarding its callbacks through KLSDK, and results come back only through the listeners passed
 * in.
 */
package com.norvano.fgysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.norvano.listener.ApiListenerInfo;
import com.norvano.listener.IDdtListener;
import com.norvano.listener.IKLExitListener;
import com.norvano.listener.IKLUserListener;
import com.norvano.listener.InitListener;
import com.norvano.listener.UserApiListenerInfo;
import com.norvano.model.data.LoginMessageInfo;
import com.norvano.model.data.PaymentInfo;
import com.norvano.model.data.RoleData;
import com.norvano.model.protocol.bean.ResCertificate;

/**
 * 融合渠道接入基类，KLSDK 把游戏的调用转给它
 */
public abstract class Fgysdk {

    /**
     * Called from KLApplication.onCreate through KLSDK, before any activity exists.
     */
    public abstract void fgApplicationInit(Context context);

    public abstract void FgInit(Context context, InitListener listener);

    /**
     * The listener is the game's own; KLSDK also keeps it for wrapLoginInfo.
     */
    public abstract void FgLogin(Activity activity, IDdtListener<LoginMessageInfo> listener);

    public abstract void FgPay(Activity activity, PaymentInfo payInfo, ApiListenerInfo paylistener);

    public abstract void setExtData(Context context, RoleData data);

    public abstract boolean exit(Activity activity, IKLExitListener listener);

    /**
     * May receive null when the game never called KLSDK.setUserListener.
     */
    public abstract void switchAccount(IKLUserListener listener);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onStart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onKeyDown(int keyCode, KeyEvent event);

    public abstract void fgGetCertificateData(Context context, IDdtListener<ResCertificate> listener);

    /**
     * Receives KLSDK's wrapper, whose onLogout also calls the game's listener.
     */
    public abstract void setUserListener(UserApiListenerInfo listener);
}
