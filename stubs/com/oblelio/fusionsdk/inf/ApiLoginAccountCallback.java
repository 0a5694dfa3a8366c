// Stand-in for the fusion host's login-to-fusion-server callback (host program that can't be had).
package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

public interface ApiLoginAccountCallback {
    void onLoginAccountCallback(LoginUserInfo loginUserInfo);
}
