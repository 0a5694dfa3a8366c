/*
 * Third-party login plugin contract: init reports success through the InitResult callback instead
 * of a return value, and otherLoginType names the login method.
 */
package com.torritor.sy.sdk.core.plugin.othinLogin;

import android.app.Application;

/**
 * 第三方登录插件
 */
public interface OtherLoginFactory {
    void init(Application application, InitResult result);

    /**
     * 登录方式, 如 wechat_login
     */
    String otherLoginType();

    interface InitResult {
        void result(boolean isSuccess);
    }
}
