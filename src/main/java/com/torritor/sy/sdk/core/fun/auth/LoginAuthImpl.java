/*
 * Drives login through a web page. openLoginPage reports a begin event and loads the LOGIN url;
 * the page's JSON result is parsed into SyUserInfo, checked, stored in config and in the
 * remembered web-user records, and then passed to the game's LoginCallback. Switch account and
 * logout clear the stored user first: switch always reopens the page, while logout reopens it only
 * when restart is set and an activity is current. Account cancellation opens LOGOUT_URL with user
 * and role query parameters. Each callback field is read into a local and null-checked before use,
 * so an unset callback just skips that notification.
 */
package com.torritor.sy.sdk.core.fun.auth;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.fun.report.ReportEnum;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;
import com.torritor.sy.sdk.core.web.SyJsBridge;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.core.web.bean.WebUserBean;
import com.torritor.sy.sdk.core.web.bean.WebUserTelBean;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;
import com.torritor.sy.sdk.core.web.utils.WebUserLocalUtil;

import java.util.HashMap;

/**
 * 登录模块: 登录页（SyWebView）交回用户信息, 保存后回调游戏; 注销、切换账号、注销账号.
 * 页面结果 JSON: user_id, user_name, access_token, authorize_code, is_vip, 可选 tel、is_register;
 * 注销账号页结果: code, msg.
 */
public class LoginAuthImpl implements LoginAuth {
    public static final String TAG = "sy-login";
    private final UtilFactory utilFactory;
    private LoginCallback loginCallback;
    private RegisterCallback registerCallback;
    private LogoutCallback logoutCallback;
    private SwitchAccountCallback switchAccountCallback;

    public LoginAuthImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void login(Activity activity) {
        // 未同意隐私协议时工厂的 login 已抛出, 到这里即已同意
        openLoginPage(activity);
    }

    private void openLoginPage(Activity activity) {
        String url = utilFactory.config().webUrl().get(URLType.LOGIN);
        // This event is sent every time the page opens, including reopenings from switchAccount
        // and logout, with an empty map of extra fields.
        SyGlobalUtils.event().gameEvent(activity, ReportEnum.LOGIN_MAIN_BEGIN, new HashMap<>());
        SyWebActivity.load(activity, url, new SyJsBridge(activity, new SyJsBridge.PageListener() {
            @Override
            public void onResult(String json) {
                loginResult(activity, json);
            }

            @Override
            public void onClose() {
                // Closing the page reports CANCEL with no user, and nothing stored is changed.
                notifyLogin(LoginCallback.LoginResult.CANCEL, null);
            }
        }));
    }

    private void loginResult(Context context, String json) {
        SyUserInfo info = null;
        JsonObject result = null;
        // Both parses share one try block. A JSON error leaves info null and logs the raw text,
        // which is then handled as FAILURE below. The result object is parsed before info, so
        // whenever info is non-null the result object is too, and the is_register check relies on
        // that.
        try {
            result = JsonParser.parseString(json).getAsJsonObject();
            info = utilFactory.gson().from(json, SyUserInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "loginResult: " + json, e);
        }
        // Login counts as successful only with a non-null user id and a non-empty authorize code.
        // For example, a result with a user id but an empty authorize code ends as FAILURE, and
        // nothing is saved.
        if (info == null || info.getUserId() == null || TextUtils.isEmpty(info.getAuthorizeCode())) {
            notifyLogin(LoginCallback.LoginResult.FAILURE, null);
            return;
        }
        // Saving happens only after the check above, so a failed result never replaces the stored
        // user.
        utilFactory.config().saveUserInfo(info);
        // The same JSON is parsed twice more, into the two web-user beans kept for remembered
        // accounts.
        WebUserLocalUtil.saveWebUser(context, utilFactory.gson().from(json, WebUserBean.class));
        WebUserLocalUtil.saveWebUserTel(context, utilFactory.gson().from(json, WebUserTelBean.class));
        RegisterCallback register = registerCallback;
        // Registration is reported only when a callback is set and the page sent is_register as
        // true; a missing key counts as not registered.
        if (register != null && result.has("is_register") && result.get("is_register").getAsBoolean()) {
            // The user id is passed as text; for example, 42 becomes "42".
            register.register(String.valueOf(info.getUserId()), info.getUserName());
        }
        // The success event goes out before the game's login callback runs.
        SyGlobalUtils.event().gameEvent(context, ReportEnum.LOGIN_SUCCESS, new HashMap<>());
        notifyLogin(LoginCallback.LoginResult.SUCCESS, info);
    }

    private void notifyLogin(LoginCallback.LoginResult result, SyUserInfo info) {
        Log.d(TAG, "loginResult: " + result);
        LoginCallback callback = loginCallback;
        if (callback != null) {
            // For FAILURE and CANCEL the info is null, so the game receives a null name and isVip
            // false; on SUCCESS both come from info.
            callback.loginResult(result, info, info == null ? null : info.getUserName(), info != null && info.isVip());
        }
    }

    @Override
    public void switchAccount(Activity activity) {
        // The stored user is cleared before the page opens, so getUserInfo returns null until a
        // new login succeeds. switchAccountYes fires once the page load is requested, before any
        // result comes back from the page.
        utilFactory.config().clearUserInfo();
        openLoginPage(activity);
        SwitchAccountCallback callback = switchAccountCallback;
        if (callback != null) callback.switchAccountYes();
    }

    /**
     * 清除登录用户; clearAccount 时也清除记住的网页账号, restart 时重新打开登录页
     */
    @Override
    public void logout(boolean clearAccount, boolean restart) {
        // The stored user is cleared and the logout callback runs even when nobody was logged in.
        utilFactory.config().clearUserInfo();
        if (clearAccount) WebUserLocalUtil.clearAllUsers(utilFactory.application());
        LogoutCallback callback = logoutCallback;
        if (callback != null) callback.logout();
        Activity activity = SyGlobalUtils.instance().getCurrentActivity();
        if (restart && activity != null) openLoginPage(activity);
    }

    /**
     * 游戏自行登录后交给 sdk 的用户信息由工厂保存; 这里记住账号
     */
    @Override
    public void initUserInfo(String userName, String token, String userId) {
        // Builds a JSON object holding only user_name and maps it into WebUserBean, so the bean's
        // other fields stay at their defaults.
        JsonObject user = new JsonObject();
        user.addProperty("user_name", userName);
        WebUserLocalUtil.saveWebUser(utilFactory.application(), utilFactory.gson().from(user.toString(), WebUserBean.class));
    }

    /**
     * 打开注销账号页（LOGOUT_URL）, 页面交回 code 与 msg; code 为 1 时清除登录用户. 页面关闭为 -1
     */
    @Override
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        Activity activity = SyGlobalUtils.instance().getCurrentActivity();
        SyUserInfo info = utilFactory.config().getUserInfo();
        // Without a current activity or a stored user, the callback receives -1 at once and no
        // page opens.
        if (activity == null || info == null) {
            callback.cancellationAccountResult(-1, "还未登录");
            return;
        }
        String url = Uri.parse(utilFactory.config().webUrl().get(URLType.LOGOUT_URL)).buildUpon()
                .appendQueryParameter("appkey", utilFactory.base().appKey())
                .appendQueryParameter("user_id", String.valueOf(info.getUserId()))
                .appendQueryParameter("access_token", info.getAccessToken())
                .appendQueryParameter("server_id", roleMessage.getServerId())
                .appendQueryParameter("role_id", roleMessage.getRoleId())
                .build().toString();
        SyWebActivity.load(activity, url, new SyJsBridge(activity, new SyJsBridge.PageListener() {
            @Override
            public void onResult(String json) {
                // The page's result must carry a numeric code; msg is optional and becomes an
                // empty string when absent.
                JsonObject result = JsonParser.parseString(json).getAsJsonObject();
                int code = result.get("code").getAsInt();
                // Only code 1 clears the stored user; any other code is passed through and the
                // user is kept.
                if (code == 1) utilFactory.config().clearUserInfo();
                callback.cancellationAccountResult(code, result.has("msg") ? result.get("msg").getAsString() : "");
            }

            @Override
            public void onClose() {
                callback.cancellationAccountResult(-1, "取消");
            }
        }));
    }

    /**
     * Each setter replaces any earlier callback, and passing null turns that notification off,
     * because every use checks for null first.
     */
    @Override
    public void setRegisterCallBack(RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback) {
        this.switchAccountCallback = switchAccountCallback;
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }
}
