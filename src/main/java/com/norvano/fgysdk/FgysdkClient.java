/*
 * Connects the game-facing SDK interface to the UC game SDK and to a TQSDK payment service, with
 * backend HTTP calls between them. Initialization posts device data to the fusion init endpoint
 * and stores the returned settings in shared constants. It then starts the UC SDK, and the game's
 * init listener is told of success only when the UC init event arrives. Login opens either the
 * built-in account screen or UC login, whose token is checked at the fusion login endpoint before
 * an update check runs. Payment creates a backend order, then either opens a returned URL or goes
 * through TQSDK channel lookup, TQSDK order creation and UC pay. Most state sits in static fields
 * that one step writes and a later step reads, so onCreate must register the receivers, and
 * FgInit, login and setExtData must run before a TQSDK payment.
 */
package com.norvano.fgysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.lanlator.fx.sdk.pay.TQSDK;
import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;
import com.lanlator.fx.sdk.pay.listener.InitCallback;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.norvano.KLSDK;
import com.norvano.common.network.request.HttpRequestClient;
import com.norvano.common.network.result.BaseBean;
import com.norvano.constants.AppConfig;
import com.norvano.constants.AppConstants;
import com.norvano.fgysdk.model.data.Fgpy;
import com.norvano.fgysdk.model.data.Fguser;
import com.norvano.fgysdk.model.protocol.bean.RhPymentInfo;
import com.norvano.fgysdk.model.protocol.params.FygInitParams;
import com.norvano.fgysdk.model.protocol.params.FygLoginParams;
import com.norvano.fgysdk.model.protocol.params.FygPayParams;
import com.norvano.listener.ApiListenerInfo;
import com.norvano.listener.IDdtListener;
import com.norvano.listener.IKLExitListener;
import com.norvano.listener.IKLUserListener;
import com.norvano.listener.InitListener;
import com.norvano.listener.UserApiListenerInfo;
import com.norvano.manager.AccountManager;
import com.norvano.manager.KLAppManager;
import com.norvano.model.data.DeviceInfo;
import com.norvano.model.data.LoginMessageInfo;
import com.norvano.model.data.PaymentInfo;
import com.norvano.model.data.RoleData;
import com.norvano.model.protocol.bean.InitMsg;
import com.norvano.model.protocol.bean.LoginMessage;
import com.norvano.model.protocol.bean.ResCertificate;
import com.norvano.model.protocol.bean.UpdateApp;
import com.norvano.model.protocol.params.NoDataParams;
import com.norvano.ui.activity.KLLoginActivity;
import com.norvano.ui.activity.Perlate;
import com.norvano.ui.activity.RealNameActivity;
import com.norvano.utils.Base64;
import com.norvano.utils.GsonUtils;
import com.norvano.utils.HashmapToJson;
import com.norvano.utils.LogUtil;
import com.norvano.utils.Seference;
import com.norvano.utils.ToastUtils;
import com.norvano.utils.Utils;
import com.norvano.view.UpdataDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UUCC平台接入类
 */

public class FgysdkClient extends Fgysdk {

    /**
     * Id of the first channel in the TQSDK channel list, written in thirdPay just before the order
     * request that uses it.
     */
    private static int payChannelId;
    /**
     * JSON extra for the TQSDK order, built from channel_uid. If channel_uid is null, org.json's
     * put drops the key and the extra is "{}".
     */
    private static String jsonStr;
    /**
     * Channel user id from the fusion login response. A payment started before login finishes
     * sends an order extra without it.
     */
    private static String channel_uid;
    /**
     * This field and the six below hold values parsed from the TQSDK order's payData string, and
     * are passed straight on to UC pay. Each is null when its key is absent from payData.
     */
    private static String amount;
    private static String callbackInfo;
    private static String notifyUrl;
    private static String sign;
    private static String signType;
    private static String cpOrderId;
    private static String accountId;
    /**
     * Game listener for logout, set by setUserListener. The UC logout and account-switch events
     * call it without a null check, so it must be set before those events can fire.
     */
    private static UserApiListenerInfo userApiListenerInfo;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static so the event receivers can read results that the TQSDK callbacks in thirdPay stored.
     * mPayOrderBean is what lets the create-order event query a payment result.
     */
    public static PayChannelBean mPayChannelBean;//支付渠道参数
    public static PayOrderBean mPayOrderBean;//提交支付获取支付参数
    public static PayOrderResultBean mPayOrderResultBean;//获取的支付结果
    /**
     * Zone name from the last setExtData call, sent as the server name on TQSDK orders. It stays
     * null until role data has been reported.
     */
    private static String mservername;
    /**
     * Created in FgInit and used by startFusionLogin to save the account, so FgInit has to run
     * before a login can succeed.
     */
    private static Seference selfSeference;
    private static IKLUserListener mlistener;
    /**
     * Assigned only after the backend init request succeeds and just before the UC SDK starts, so
     * the UC init-success event has a listener to notify.
     */
    private static InitListener mInitlistener;
    /**
     * Login listener from the latest FgLogin call. loginFailed reads it, and does nothing while it
     * is still null.
     */
    private static IDdtListener<LoginMessageInfo> mLoginlistener;

    /**
     * selectDialog is reused until it is dismissed. coerce is replaced on every forced-update
     * call.
     */
    private static UpdataDialog selectDialog, coerce;
    private static IKLExitListener exitlistener;
    /**
     * Payment listener from the latest FgPay call. The UC create-order event reports success to
     * it.
     */
    private static ApiListenerInfo paylistener;

    /**
     * 事件监听器
     */
    SDKEventReceiver receiver = new SDKEventReceiver() {

        /**
         * 初始化成功时回调
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.e("DSAGCFS", "CSDGChsdCG===========");
            // Completes the game's FgInit call. FgInit itself never reports success; it only
            // reports a failed backend request.
            mInitlistener.Success("success");
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * 登录成功时回调，用token到服务端做融合登录
         */
        @Subscribe(event = 4)
        private void onLoginSucc(String token) {
            Fguser user = new Fguser();
            user.setToken(token);
            // The token is wrapped into an Fguser and checked at the fusion login endpoint. The
            // game's login listener is never called directly from this event.
            startFusionLogin(KLSDK.getInstance().getContext(), user);
        }

        /**
         * 登录失败时回调
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            Log.e("UC", "login Fail" + msg);
            // Turns a UC login failure into the same "fail" message that a failed fusion login
            // produces.
            loginFailed(msg);
        }

        /**
         * 注销成功时回调
         */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            //注销成功后，CP自己处理，可以理解为回到登录界面。
            userApiListenerInfo.onLogout("Logout");
        }

        /**
         * SDK的退出按钮点"确定"后回调
         */
        @Subscribe(event = 15)
        private void onExit(String msg) {
            // Closes the app only while a host context is still held.
            if (KLSDK.getInstance().getContext() != null) {
                KLAppManager.getInstance().exitApp();
            }
        }

        /**
         * SDK的退出按钮点"取消"后回调
         */
        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            // when exit canceled, user may continue movement in game.
        }

        /**
         * 初始化失败时回调
         */
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
        }

        /**
         * 注销失败时回调
         */
        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

    };
    /**
     * Receives UC payment and account-switch events. It is registered and unregistered together
     * with the receiver above, in onCreate and onDestroy.
     */
    SDKEventReceiver payReceiver = new SDKEventReceiver() {

        /**
         * 购买时创建订单成功，退出充值中心等待第三方支付
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Success is reported as soon as UC has created the order. The actual payment state
            // comes later, from the TQSDK result query below.
            paylistener.onSuccess("success");
            if (orderInfo != null) {

                StringBuilder sb = new StringBuilder();
                // The fragments are appended with no separators, so the log line reads like
                // 'orderId':'x''orderAmount':'y'.
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()))
                        .append(String.format("'orderAmount':'%s'",
                                orderInfo.getOrderAmount()))
                        .append(String.format("'payWay':'%s'",
                                orderInfo.getPayWay()))
                        .append(String.format("'payWayName':'%s'",
                                orderInfo.getPayWayName()));

                Log.i("uc", "此处为订单\u2f63成回调，客户端\u2f46\u2f40付成功回调，订单是否成功以服务端回调为准: callback orderInfo = " + sb);
            }
            // Only a payment that went through thirdPay sets mPayOrderBean. For other payments the
            // query is skipped, and a stale bean from an earlier TQSDK order can also trigger it.
            if (mPayOrderBean != null) {
                PayOrderResultParams payOrderResultParams = new PayOrderResultParams();
                payOrderResultParams.setTqAppId("YOUR_TQ_APP_ID");
                payOrderResultParams.setTqClientSecret("YOUR_TQ_CLIENT_SECRET");
                payOrderResultParams.setTqOrderSn(mPayOrderBean.getTqOrderSn());
                HashMap<Object, Object> ext = new HashMap<>();
                // Asks TQSDK for the status of the stored order. The answer is kept in
                // mPayOrderResultBean and written to the log; nothing is passed to the game.
                TQSDK.getInstance().getPayOrderResult(KLSDK.getInstance().getContext(), payOrderResultParams, ext, new PayOrderResultListener() {
                    @Override
                    public void onReqSuccess(FxResult result, String msg, PayOrderResultBean mpayOrderResultBean) {
                        //payOrderResultBean：支付结果信息 { payStatus:订单支付状态 }
                        mPayOrderResultBean = mpayOrderResultBean;
                        if (mpayOrderResultBean != null) {
                            if (mPayOrderResultBean.getPayStatus() == 1) {
                                //payStatus订单支付状态 1: 已支付 2：未支付 3：已退款 4：退款中 -1：支付超时，半小时内未支付的订单会返回超时状态 订单半小时内未支付会失效，将不能提交支付
                            } else {
                                mPayOrderResultBean.getPayStatus();
                            }
                        }
                        Log.e("tianqiong", "getPayOrderResult:onReqSuccess: ");
                    }

                    @Override
                    public void onReqFailure(FxResult errorResult, String message) {
                        Log.e("tianqiong", "getPayOrderResult:onReqFailure: ");
                    }
                });
            }
        }

        /**
         * 当打开支付中心立即返回，回调该方法
         */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // Leaving the pay center right away is only logged. The game's payment listener is not
            // called.
            dumpOrderInfo(orderInfo);// just for dump orderInfo.
        }

        //account switched or logout succ
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String msg) {
            // A UC account switch is reported to the game as a logout with "success", the same
            // path as a logout done inside the UC SDK.
            userApiListenerInfo.onLogout("success");
        }
    };

    @Override
    public void fgApplicationInit(Context context) {
    }

    /**
     * 初始化游戏
     */
    @Override
    public void FgInit(final Context context, final InitListener listener) {
        // The Seference is created before the request, so it exists even if login succeeds while
        // the init response is still pending.
        selfSeference = new Seference(context);
        DeviceInfo deviceinfo = new DeviceInfo(context);
        // The backend must answer before the UC SDK starts. When the network fails, the user sees
        // a toast, listener.fail gets the error text, and the UC SDK is not initialized.
        HttpRequestClient.sendPostRequest("/Api/Common/FusionInit", new FygInitParams(deviceinfo), InitMsg.class,
                new HttpRequestClient.ResultHandler<InitMsg>(context) {
                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showShort(context, "网络连接失败，请检查您的网络连接");
                        listener.fail(String.valueOf(error.getMessage()));
                    }

                    @Override
                    public void onSuccess(InitMsg data) {
                        // These shared constants are read elsewhere. SELFLOGIN in particular
                        // decides which login path FgLogin and switchAccount take.
                        AppConstants.Sessid = data.getSessid();
                        AppConstants.Token = data.getToken();
                        AppConstants.qq = data.getQq();
                        AppConstants.phone = data.getPhone();
                        AppConfig.SELFLOGIN = data.getSelflogin();
                        AppConstants.customer_qq = data.getServiceqq();
                        AppConstants.H5LoginLink = data.getH5LoginLink();
                        Log.e("FDSHCSFD", String.valueOf(data.getH5LoginLink()));

                        mInitlistener = listener;
                        ParamInfo gp = new ParamInfo();
                        // parseInt throws NumberFormatException if the configured app id is not a
                        // plain integer, and that aborts this callback before the UC SDK starts.
                        gp.setGameId(Integer.parseInt(GameCofig.getAppid(context)));
                        int ori = context.getResources()
                                .getConfiguration().orientation;
                        // Any orientation other than landscape or portrait leaves the UC
                        // orientation unset.
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            gp.setOrientation(UCOrientation.LANDSCAPE);
                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            gp.setOrientation(UCOrientation.PORTRAIT);
                        }
                        SDKParams sdkParams = new SDKParams();
                        sdkParams.put("gameParams", gp);
                        try {
                            // The cast needs the host context held by KLSDK to be an Activity. A
                            // missing-activity exception is printed and swallowed, and in that
                            // case no init event is likely to follow.
                            UCGameSdk.defaultSdk().initSdk((Activity) KLSDK.getInstance().getContext(), sdkParams);
                        } catch (AliLackActivityException e) {
                            e.printStackTrace();
                        }
                        // When is_auth is "1", the Perlate screen opens right after the UC SDK
                        // starts.
                        if (AppConstants.is_auth.equals("1")) {//是否开启防沉迷认证
                            Intent mintent = new Intent(context, Perlate.class);
                            context.startActivity(mintent);
                        }
                    }

                });

    }

    /**
     * 登录
     */
    @Override
    public void FgLogin(Activity activity, IDdtListener<LoginMessageInfo> listener) {
        mLoginlistener = listener;

        // When SELFLOGIN is 1, the built-in screen handles login and isThirdSDK is cleared. FgPay
        // and fgGetCertificateData read that flag later.
        if (AppConfig.SELFLOGIN == 1) {//判断是否开启自渠道
            AppConfig.isThirdSDK = false;
            activity.startActivity(new Intent(activity, KLLoginActivity.class));//打开具备账号，密码登录的页面
        } else {
            // UC login reports its result through the event receiver, with event 4 for a token and
            // event 5 for a failure.
            sdkDoLogin(activity);
        }

    }

    private void sdkDoLogin(Activity activity) {
        try {
            // Exceptions for a missing activity or an uninitialized SDK are only printed, so the
            // game gets no login callback in those cases.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     */
    @Override
    public void FgPay(Activity activity, final PaymentInfo payInfo, ApiListenerInfo paylistener) {
        // Stored statically because the result arrives later through the UC create-order event,
        // not through this call.
        FgysdkClient.paylistener = paylistener;

        // The backend creates the order first. Its Fgpy response supplies the order id, amount,
        // uid, pay URL and the payself switch.
        HttpRequestClient.sendPostRequest("/Api/Member/FusionPay", new FygPayParams(payInfo.getAmount(),
                        payInfo.getBillno(), payInfo.getExtrainfo(), payInfo.getSubject(), payInfo.getServerid(), payInfo.getIstest(),
                        payInfo.getRolename(), payInfo.getRolelevel(), payInfo.getRoleid(), ""),
                Fgpy.class, new HttpRequestClient.ResultHandler<Fgpy>(activity) {
                    @Override
                    public void onSuccess(Fgpy data) {
                        RhPymentInfo rhPaymentInfo = new RhPymentInfo();
                        rhPaymentInfo.setPayself(data.getPayself());
                        rhPaymentInfo.setUid(data.getUid());
                        rhPaymentInfo.setBillno(data.getOrderid());
                        rhPaymentInfo.setAgent(payInfo.getAgent());
                        rhPaymentInfo.setAmount(data.getAmount());
                        rhPaymentInfo.setExtrainfo(payInfo.getExtrainfo());
                        rhPaymentInfo.setIstest(payInfo.getIstest());
                        rhPaymentInfo.setRoleid(payInfo.getRoleid());
                        rhPaymentInfo.setRolelevel(payInfo.getRolelevel());
                        rhPaymentInfo.setRolename(payInfo.getRolename());
                        rhPaymentInfo.setServerid(payInfo.getServerid());
                        rhPaymentInfo.setSubject(payInfo.getSubject());
                        rhPaymentInfo.setPurl(data.getPurl());
                        rhPaymentInfo.setSIGN(data.getSIGN());
                        rhPaymentInfo.setACCOUNT_ID(data.getACCOUNT_ID());
                        // payself "0" sends the payment through TQSDK and UC pay. Any other value
                        // opens the returned pay URL. A null payself throws here.
                        if (rhPaymentInfo.getPayself().equals("0")) {
                            thirdPay(rhPaymentInfo);
                        } else {
                            ddtPay(activity, rhPaymentInfo);
                        }

                    }

                    @Override
                    public void onResponse(BaseBean notification) {
                        // Handled only for failed responses outside third-SDK mode. The backend's
                        // data may update the minor and real-name flags before the message is
                        // shown.
                        if (!notification.isResult() && !AppConfig.isThirdSDK) {
                            String data = notification.getData() == null ? null : notification.getData().toString();
                            String msg = notification.getMsg();

                            if (data != null) {
                                // The isnonage and isautonym values are read as strings and parsed
                                // as integers; keys that are missing or empty leave the current
                                // values unchanged.
                                HashMap<String, String> map = GsonUtils.createObj(data);

                                if (map.size() > 0) {
                                    if (!TextUtils.isEmpty(map.get("isnonage"))) {
                                        AppConstants.isnonage = Integer.parseInt(map.get("isnonage"));
                                    }

                                    if (!TextUtils.isEmpty(map.get("isautonym"))) {
                                        AppConstants.isautonym = Integer.parseInt(map.get("isautonym"));
                                    }
                                }
                            }

                            // When isautonym is 1, only the server message is shown. Otherwise the
                            // user also gets real-name verification, with a default prompt if the
                            // server sent no message.
                            if (AppConstants.isautonym == 1) {
                                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                            } else {
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "请先实名后再支付！";
                                }

                                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();//还可以弹出提示框，选择是否去进行认证操作

                                // The verification result is only logged. The payment is not
                                // retried after a successful verification.
                                RealNameActivity.startRealNameActivity(activity, 3, new ApiListenerInfo() {

                                    @Override
                                    public void onSuccess(Object data) {
                                        if (data != null) {
                                            if ("success".equals(data.toString())) {
                                                Log.e("shiming", "实名成功");
                                            }
                                        }

                                    }
                                }, "success");
                            }
                        }
                    }
                });
    }

    @Override
    public void setExtData(Context context, RoleData data) {
        LogUtil.i("额外信息场景=" + data.getScene_Id() + ", 角色id=" + data.getRoleid() + ", 角色名=" + data.getRolename() + ", 角色等级="
                + data.getRolelevel() + ", 服务器id=" + data.getZoneid() + ", 服务器名=" + data.getZonename()
                + ", 游戏币余额=" + data.getBalance() + ", 用户vip等级=" + data.getVip() + ", 帮派=" + data.getPartyname()
                + ", 创建时间=" + data.getRolectime() + ", 升级时间=" + data.getRolelevelmtime());

        // Kept for later TQSDK orders, so the role must be reported before paying.
        mservername = data.getZonename();

        // Role fields are passed to UC under these exact keys. The scene id and the other fields
        // are only logged.
        SDKParams sdkParam = new SDKParams();
        sdkParam.put("roleId", data.getRoleid());
        sdkParam.put("roleName", data.getRolename());
        sdkParam.put("roleLevel", data.getRolelevel());
        sdkParam.put("roleCTime", data.getRolectime());
        sdkParam.put("zoneId", data.getZoneid());
        sdkParam.put("zoneName", data.getZonename());
        try {
            // The context must be an Activity, or the cast throws before the UC call. UC
            // exceptions are printed and swallowed.
            UCGameSdk.defaultSdk().submitRoleData((Activity) context, sdkParam);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean exit(Activity activity, IKLExitListener listener) {

        // The UC dialog reports its result through events 15 and 16, not through this listener.
        // The method returns true right away, whatever the user chooses.
        exitlistener = listener;
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void switchAccount(IKLUserListener listener) {
        Log.i("klsdk", "触发切换账号");
        try {
            // Logs out of the UC SDK on the host context. In UC-login mode the game then learns of
            // the logout through the UC logout event.
            UCGameSdk.defaultSdk().logout((Activity) KLSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
        // In self-login mode the caller's listener is told directly. In UC mode this method does
        // not call it.
        if (AppConfig.SELFLOGIN == 1) {//判断是否开启自渠道
            listener.onLogout("success");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {


    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {
        // Both receivers must be registered before init, login or pay, or their UC events are not
        // delivered to this class.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(payReceiver);

        TQSDK.getInstance().setDebugLogModel(false);
        // The TQSDK init result is only logged. A failed init is not reported to the game.
        TQSDK.getInstance().init(activity, new InitCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.d("tianqiong", "init:onSuccess: ");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("tianqiong", "init:onFailure: " + msg);
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        // unregister sdk event receiver
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        // Unregistered together with receiver so that neither outlives the activity.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(payReceiver);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The Back key always opens the UC exit dialog. Other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                UCGameSdk.defaultSdk().exit((Activity) KLSDK.getInstance().getContext(), null);
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            } catch (AliNotInitException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过天穹获取支付渠道和订单参数，再调用UC支付
     *
     * @param rhpayInfo
     */
    private static void thirdPay(final RhPymentInfo rhpayInfo) {

        //价格由元转换为分
        int money = (int) ((Float.parseFloat(rhpayInfo.getAmount()) * 1000) / 10);
        //第一步获取拉起渠道
        PayChannelParams payChannelParams = new PayChannelParams();//获取天穹支付渠道列表参数
        // Only the money value computed above is in fen. The UC amount later comes from payData,
        // not from this calculation.
        payChannelParams.setTqAppId("YOUR_TQ_APP_ID");//游戏申请的appId
        payChannelParams.setTqClientSecret("YOUR_TQ_CLIENT_SECRET");//游戏申请的key
        HashMap<Object, Object> ext = new HashMap<>();
        // First TQSDK request. The order request is nested in its success callback, so nothing is
        // ordered unless the channel list arrives and is not empty.
        TQSDK.getInstance().getPayChannel(KLSDK.getInstance().getContext(), payChannelParams, ext, new PayChannelResultListener() {
            @Override
            public void onReqSuccess(FxResult result, String msg, PayChannelBean payChannelBean) {
                Log.e("tianqiong", payChannelBean.toString());
                mPayChannelBean = payChannelBean;
                List<PayChannelBean.PayChannelListDTO> payChannelLists = mPayChannelBean.getPayChannelList();
                //取支付渠道列表中的第一个渠道
                if (payChannelLists != null && !payChannelLists.isEmpty()) {
                    // The first channel is always used. An empty or missing list ends the payment
                    // silently, without calling the game's listener.
                    payChannelId = payChannelLists.get(0).getPayChannelId();
                    JSONObject jsonObject = new JSONObject();
                    //accountId:渠道用户id
                    try {
                        // channel_uid comes from the fusion login. Before a login it is null and
                        // the key is left out.
                        jsonObject.put("accountId", channel_uid);
                        jsonStr = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("tianqiong", "sssss" + jsonStr);
                    // Each field below comes from the backend order and the cached role data. The
                    // game bill number serves as both the game and the company order number.
                    PayOrderParams payOrderParams = new PayOrderParams();//获取拉起天穹支付的参数
                    payOrderParams.setTqAppId("YOUR_TQ_APP_ID");//游戏申请的appId
                    payOrderParams.setTqClientSecret("YOUR_TQ_CLIENT_SECRET");//游戏申请的key
                    payOrderParams.setGameOrderSn(rhpayInfo.getBillno());
                    payOrderParams.setUserId(rhpayInfo.getUid());
                    payOrderParams.setRoleId(rhpayInfo.getRoleid());
                    payOrderParams.setRoleName(rhpayInfo.getRolename());
                    // The amount string is sent as the product id.
                    payOrderParams.setProductId(rhpayInfo.getAmount());
                    payOrderParams.setProductName(rhpayInfo.getSubject());
                    payOrderParams.setServerId(rhpayInfo.getServerid());
                    payOrderParams.setServerName(mservername);
                    payOrderParams.setMoney(money);//单位是分
                    payOrderParams.setPayChannelId(payChannelId);
                    payOrderParams.setCompanyOrderSn(rhpayInfo.getBillno());
                    //扩展参数是以json字符串的形式传递
                    payOrderParams.setExtra(jsonStr);
                    // The notify URL comes from game configuration, so TQSDK reports payment to
                    // the address configured for the game.
                    payOrderParams.setCompanyNotifyUrl(GameCofig.getGamepay_back(KLSDK.getInstance().getContext()));
                    HashMap<Object, Object> ext = new HashMap<>();
                    // Second TQSDK request. Its payData holds the fields UC pay needs, and the
                    // bean is kept for the later result query.
                    TQSDK.getInstance().getPayOrder(KLSDK.getInstance().getContext(), payOrderParams, ext, new PayOrderListener() {
                        @Override
                        public void onReqSuccess(FxResult result, String msg, PayOrderBean mpayOrderBean) {
                            //PayOrderBean	//表示订单信息  payData:拉取支付的参数
                            mPayOrderBean = mpayOrderBean;
                            // Same conversion as money but kept as a float and only logged; "6.00"
                            // logs 600.0.
                            float moneyInFen = Float.parseFloat(rhpayInfo.getAmount()) * 1000 / 10;
                            Log.e("DFASGDCSA", moneyInFen + "=============");

                            Map<String, String> resultMap = new HashMap<>();

                            // payData is read through its toString text, which the pattern below
                            // treats as key=value pairs split by commas and braces.
                            String text = mPayOrderBean.getPayData().toString();

                            // Define a regular expression to match key-value pairs
                            String regex = "(\\w+)=([^,}]+)";
                            // Each match is a word key, an equals sign, and a value up to the next
                            // comma or closing brace. For example, "{amount=600, sign=ab=c}" gives
                            // amount "600" and sign "ab=c", and a value that contains a comma is
                            // cut short at that comma.
                            Pattern pattern = Pattern.compile(regex);

                            // Find all matches
                            Matcher matcher = pattern.matcher(text);

                            // Populate the resultMap with key-value pairs
                            while (matcher.find()) {
                                // When a key appears more than once, the last match wins.
                                resultMap.put(matcher.group(1), matcher.group(2));
                            }
                            // Retrieve values from resultMap
                            callbackInfo = resultMap.get("callbackInfo");
                            amount = resultMap.get("amount");
                            notifyUrl = resultMap.get("notifyUrl");
                            cpOrderId = resultMap.get("cpOrderId");
                            accountId = resultMap.get("accountId");
                            sign = resultMap.get("sign");
                            signType = resultMap.get("signType");
                            Log.e("tianqiong", "callbackInfo=" + callbackInfo
                                    + ",amount=" + amount
                                    + ",notifyUrl=" + notifyUrl
                                    + ",cpOrderId=" + cpOrderId +
                                    ",accountId=" + accountId +
                                    ",signType=" + signType);
                            //调用UC的支付参数
                            SDKParams sdkParams = new SDKParams();
                            // The UC pay keys match the parsed payData keys one to one. Missing
                            // ones are passed as null.
                            sdkParams.put("callbackInfo", callbackInfo);
                            sdkParams.put("notifyUrl", notifyUrl);
                            sdkParams.put("amount", amount);
                            sdkParams.put("accountId", accountId);
                            sdkParams.put("signType", signType);
                            sdkParams.put("sign", sign);
                            sdkParams.put("cpOrderId", cpOrderId);
                            try {
                                // UC pay runs on the host context cast to Activity. Its outcome
                                // arrives through the payReceiver events.
                                UCGameSdk.defaultSdk().pay((Activity) KLSDK.getInstance().getContext(), sdkParams);
                            } catch (AliLackActivityException e) {
                                e.printStackTrace();
                            } catch (AliNotInitException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReqFailure(FxResult result, String errorMsg) {
                            // Order-creation failures are only logged; the game's payment listener
                            // is not told.
                            Log.e("tianqiong", result.toString() + "1" + errorMsg);
                        }
                    });
                }
            }

            @Override
            public void onReqFailure(FxResult result, String errorMsg) {
                //处理支付渠道信息结果失败
                Log.e("tianqiong", result.toString() + "2" + errorMsg);
            }
        });
    }

    private void ddtPay(Context context, RhPymentInfo rhpayInfo) {
        // Opens the backend's pay URL with ACTION_VIEW. A null URL throws in Uri.parse.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(rhpayInfo.getPurl()));
        context.startActivity(intent);
    }


    /**
     * 登录验证
     */
    private static void startFusionLogin(final Context context, Fguser user) {

        // The UC token is sent as the sid field of a JSON object, Base64-encoded, to the fusion
        // login endpoint.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("sid", user.getToken());
        String data = Base64.encode(HashmapToJson.toJson(map).getBytes());


        HttpRequestClient.sendPostRequest("/Api/Common/FusionLogin", new FygLoginParams(data), LoginMessage
                .class, new HttpRequestClient.ResultHandler<LoginMessage>(context) {
            @Override
            public void onSuccess(LoginMessage message) {
                // Order matters: channel_uid and the login message are stored before
                // wrapLoginInfo, so later code and payments see the new account.
                channel_uid = message.getChannel_uid();
                AccountManager.setLoginMessage(message);
                updateVersion(context);
                KLSDK.getInstance().wrapLoginInfo();
                //保存账号信息
                selfSeference.saveAccount(message.getUname(), message.getPsd(),
                        message.getUid());
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure reaches the game as a "fail" login message with the error
                // text.
                loginFailed(String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * 登录失败，通知游戏的登录回调
     */
    private static void loginFailed(String msg) {
        if (mLoginlistener != null) {
            // Failure is delivered through onSuccess, marked by the "fail" status and carrying
            // only the message.
            mLoginlistener.onSuccess(new LoginMessageInfo("fail", msg, null, null, null, null));
        }
    }

    /**
     * 版本更新 参数升级
     *
     * @param context
     */

    public static void updateVersion(final Context context) {

        try {
            // The agent is read first. Any exception from it or from starting the request is
            // printed and swallowed, so the login that called this still completes.
            String Pt = Utils.getAgent(context);

            if ("".equals(AppConstants.ver_id)) {
                updateHttp(context, Pt);
            } else {
                updateHttp(context, AppConstants.ver_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新参数
     *
     * @param context
     * @param pt
     */
    public static void updateHttp(final Context context, String pt) {
        // The update check posts no parameters. A reply with a new version leads to
        // contrastUpdate.
        HttpRequestClient.sendPostRequest("/Api/Common/SdkUpdate", new NoDataParams(), UpdateApp
                .class, new HttpRequestClient.ResultHandler<UpdateApp>(context) {

            @Override
            public void onSuccess(UpdateApp data) {
                contrastUpdate(context, data.getNewversion(), data.getUpdatetype
                                (),
                        data.getVersionurl(), data.getUpdatecontent());
            }
        });
    }

    /**
     * 有新版本时按更新类型弹出选择更新或强制更新
     *
     * @param updateType
     * @param versionUrl 下载地址
     */
    public static void contrastUpdate(final Context context, Boolean newversion, String
            updateType, final String versionUrl, String
                                              updatecontent) {

        // The Boolean is unboxed here, so the response must carry a non-null newversion.
        if (newversion) {

            // Update type "2" shows the optional dialog. Every other type, null excepted, shows
            // the forced one.
            if (updateType.equals("2")) {
                SelectUpdata(context, updatecontent, versionUrl);
            } else {
                CoerceUpdata(context, updatecontent, versionUrl);
            }
        }
    }

    public static void SelectUpdata(final Context context, String updatecontent,
                                    final String app_url) {
        // A dialog already open is shown again rather than rebuilt, so a second call before
        // dismissal keeps the first context and URL.
        if (selectDialog == null) {
            selectDialog = new UpdataDialog(context, AppConfig.resourceId(context, "kl_MyDialog", "style"),
                    updatecontent, false, new UpdataDialog
                    .UpdataListener() {//下载弹出框

                @Override
                public void onClick(View v) {
                    // Buttons are told apart by resource ids looked up at click time. Download
                    // opens the URL and closes the dialog, and "next" just closes it.
                    if (v.getId() == AppConfig.resourceId(context, "button_updata", "id")) {
                        Downloadwebview(context, app_url);
                        selectDialog.dismiss();
                    } else if (v.getId() == AppConfig.resourceId(context,
                            "next_button_updata", "id")) {
                        selectDialog.dismiss();
                    }
                }
            });
            // 关闭后下次重新创建，使用当前的 context 和下载地址
            selectDialog.setOnDismissListener(dialog -> selectDialog = null);
        }
        selectDialog.show();
    }

    public static void Downloadwebview(final Context context, String app_url) {
        /* 用浏览器打开下载地址 */
        Intent intent = new Intent();

        // 设定Intent的Action属性ACTION_VIEW
        intent.setAction(Intent.ACTION_VIEW);

        // Uri.parse throws on a null URL, and startActivity fails if no app can handle the link.
        Uri uri = Uri.parse(app_url);

        // 设定Intent的data属性
        intent.setData(uri);

        // 开始Activity
        context.startActivity(intent);
    }

    public static void CoerceUpdata(final Context context, String updatecontent,
                                    final String app_url) {
        // Built fresh on every call. It is not cancelable, so the Back key cannot close it and
        // only its buttons can.
        coerce = new UpdataDialog(context, AppConfig.resourceId(context, "kl_MyDialog", "style"),
                updatecontent, true, new UpdataDialog
                .UpdataListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == AppConfig.resourceId(context, "button_updata", "id")) {
                    Downloadwebview(context, app_url);
                    coerce.dismiss();
                } else if (v.getId() == AppConfig.resourceId(context, "next_button_updata", "id")) {
                    coerce.dismiss();
                }
            }
        });
        coerce.setCancelable(false);
        coerce.show();
    }

    @Override
    public void fgGetCertificateData(final Context mContext, final IDdtListener<ResCertificate> listener) {
        // In third-SDK mode no request is sent, and the listener gets an empty certificate right
        // away.
        if (AppConfig.isThirdSDK) {
            listener.onSuccess(new ResCertificate());
            return;
        }
        HttpRequestClient.sendPostRequest("/Api/Member/getcertificate", new NoDataParams(),
                ResCertificate.class, new HttpRequestClient.ResultHandler<ResCertificate>(mContext) {
                    @Override
                    public void onResponse(BaseBean notification) {
                        // Whatever the backend returns, the listener gets a certificate carrying
                        // the response's result flag and message. A wrong or missing data type
                        // falls back to an empty one.
                        ResCertificate data = notification.getData() instanceof ResCertificate
                                ? (ResCertificate) notification.getData() : new ResCertificate();
                        data.setResult(notification.isResult());
                        data.setMsg(notification.getMsg());
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtil.e("getCertificateData error,statusCode is:" + error.getMessage());
                        // Network failures also arrive through onSuccess, with result false and
                        // the error text as the message.
                        ResCertificate data = new ResCertificate();
                        data.setResult(false);
                        data.setMsg(error.getMessage());
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onSuccess(ResCertificate data) {

                    }
                });
    }

    @Override
    public void setUserListener(UserApiListenerInfo listener) {
        // Stored statically so the UC event receivers can reach it.
        FgysdkClient.userApiListenerInfo = listener;
    }

    private void dumpOrderInfo(OrderInfo orderInfo) {
        // Used only for logging when the user leaves the pay center. A null order logs nothing.
        if (orderInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()))
                    .append(String.format("'orderAmount':'%s'",
                            orderInfo.getOrderAmount()))
                    .append(String.format("'payWay':'%s'",
                            orderInfo.getPayWay()))
                    .append(String
                            .format("'payWayName':'%s'",
                                    orderInfo.getPayWayName()));
            Log.e("UC", "order_info=" + sb);

        }
    }

}
