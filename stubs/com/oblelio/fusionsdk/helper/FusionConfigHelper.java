// Stand-in for the fusion host's configuration helper (host program that can't be had): the
// channel SDK name the host would read from its fusion config.
package com.oblelio.fusionsdk.helper;

public class FusionConfigHelper {
    private static final FusionConfigHelper INSTANCE = new FusionConfigHelper();
    public String sdkName = "wanxin";

    public static FusionConfigHelper getInstance() {
        return INSTANCE;
    }

    public String getSdkName() {
        return sdkName;
    }
}
