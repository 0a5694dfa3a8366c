package com.norvano.fgysdk.model.protocol.params;

/**
 * 融合登录参数，data 为 {"sid":渠道token} 的 Base64
 */
public class FygLoginParams {
    private String data;

    public FygLoginParams(String data) {
        this.data = data;
    }
}
