/*
 * Static holder of the current LoginMessage, which is null until setLoginMessage runs.
 * KLSDK.wrapLoginInfo skips its callback while the value is null.
 */
package com.norvano.manager;

import com.norvano.model.protocol.bean.LoginMessage;

/**
 * 当前登录账号
 */
public class AccountManager {
    private static LoginMessage loginMessage;

    public static void setLoginMessage(LoginMessage message) {
        loginMessage = message;
    }

    public static LoginMessage getLoginMessage() {
        return loginMessage;
    }
}
