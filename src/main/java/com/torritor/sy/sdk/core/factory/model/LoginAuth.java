package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.auth.CancellationAccountCallback;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.fun.auth.RegisterCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;

/**
 * 登录认证
 */
public interface LoginAuth extends ModelFactory {
    /**
     * 登陆认证
     */
    void login(Activity activity);

    /**
     * 用户注销 重新登录（切换账号）
     * <p>
     * 调用事件:该接口用于游戏侧切换账号使用功能，使用流程中会有账号密码弹窗页面
     *
     * @param activity activity 上下文
     */
    void switchAccount(Activity activity);

    /**
     * 用户注销
     * <p>
     * 调用事件:该接口用于游戏侧退出账号使用功能, 不会有页面
     *
     * @param clearAccount 是否清空账号缓存
     * @param restart      是否重启
     */
    void logout(boolean clearAccount, boolean restart);

    /**
     * 用户注销
     * <p>
     * 调用事件:该接口用于游戏侧退出账号使用功能, 不会有页面
     */
    default void logout() {
        // Passes false for both flags, so the account cache is kept and the app does not restart.
        // Callers that need the cache cleared or a restart must call logout(boolean, boolean)
        // directly. Implementations only have to provide the two-argument form; this overload
        // follows from it.
        logout(false, false);
    }

    /**
     * 登录成功后初始化用户中心
     *
     * @param userName 用户名
     * @param token    用户认证凭证
     * @param userId   用户id
     */
    void initUserInfo(String userName, String token, String userId);

    /***
     * 注销注销信息
     * @param roleMessage 注销请求需要的元素
     * @param callback 注销回调
     */
    void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback);

    /**
     * 设置注册回调
     *
     * @param registerCallback 注册回调
     */
    void setRegisterCallBack(RegisterCallback registerCallback);

    /**
     * 设置注销回调接口
     *
     * @param logoutCallback 登录注销回调监听器
     */
    void setLogoutCallback(LogoutCallback logoutCallback);

    /**
     * 设置切换账号回调接口
     *
     * @param switchAccountCallback 切号监听器
     */
    void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback);

    /**
     * 设置登录回调接口
     *
     * @param loginCallback 登录回调接口
     */
    void setLoginCallback(LoginCallback loginCallback);
}
