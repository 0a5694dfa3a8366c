/*
 * Maps the SDK status value to the own platform or the channel platform, each carrying a URL
 * parameter.
 */
package com.torritor.sy.sdk.core.plugin.am;

/**
 * 渠道平台, 按 sdk 状态（meta-data SY_SDK_STATUS）区分: 1 为自有平台, 其它为渠道平台
 */
public enum AppMarketType {
    SY(1, ""),
    THIRD(-1, "");

    private final int sdkStatus;
    private final String urlParam;

    AppMarketType(int sdkStatus, String urlParam) {
        this.sdkStatus = sdkStatus;
        this.urlParam = urlParam;
    }

    public static AppMarketType select(int sdkStatus) {
        // Only 1 selects SY; any other value, such as 0 or 5, gives THIRD, so THIRD's own -1 is
        // never compared.
        return sdkStatus == SY.sdkStatus ? SY : THIRD;
    }

    public String getUrlParam() {
        return urlParam;
    }
}
