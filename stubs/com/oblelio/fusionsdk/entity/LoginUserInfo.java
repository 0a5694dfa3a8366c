// Stand-in for the fusion host's login result entity (host program that can't be had): what the
// fusion server returns for a login.
package com.oblelio.fusionsdk.entity;

import java.util.HashMap;
import java.util.Map;

public class LoginUserInfo {
    public Map<String, Object> fsReturnVals = new HashMap<>();
    private final String loginAccount;

    public LoginUserInfo(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    @Override
    public String toString() {
        return "LoginUserInfo{loginAccount=" + loginAccount + ", fsReturnVals=" + fsReturnVals + "}";
    }
}
