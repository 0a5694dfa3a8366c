/*
 * Model that loads SDK info and reports it through SdkInfoCallback.
 */
package com.torritor.sy.sdk.core.fun.init;

import com.torritor.sy.sdk.core.factory.ModelFactory;

/**
 * sdk 信息
 */
public interface SdkInfoModel extends ModelFactory {
    void getSDkInfo(SdkInfoCallback sdkInfoCallback);
}
