package com.torritor.diy.retrofit.gson.converter;

import java.io.IOException;

/**
 * 响应体无法转换为目标类型，保留原始响应内容便于排查
 */
public class RespJsonSyntaxException extends IOException {
    private final String responseBody;

    public RespJsonSyntaxException(String responseBody, Throwable cause) {
        super("响应格式转换失败", cause);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
