package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * 登录结果回调
 */
public interface LoginCallback {
    /**
     * @param result   登录结果
     * @param info     用户信息, 失败时为 null
     * @param userName 用户名
     * @param isVip    是否 VIP
     */
    void loginResult(LoginResult result, SyUserInfo info, String userName, boolean isVip);

    enum LoginResult {
        SUCCESS, FAILURE, CANCEL, NONE
    }
}
