/*
 * Receives a channel login's outcome: the login message on success, or the failure cause.
 */
package com.torritor.sy.sdk.core.plugin;

import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

/**
 * 渠道登录结果
 */
public interface SyThirdLoginCallback {
    void loginSuccess(SyWebThirdLoginMsg msg);

    void loginFailure(Throwable throwable);
}
