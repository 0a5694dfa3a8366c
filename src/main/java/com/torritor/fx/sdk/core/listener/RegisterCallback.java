/*
 * Reports the registration outcome with auth info and a message; the method is named loginResult
 * and has no isLogout flag.
 */
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxResult;

/**
 * 注册结果回调
 */
public interface RegisterCallback {
    void loginResult(FxResult result, FxAuthInfo authInfo, String msg);
}
