/*
 * Extends the checked IOException, unlike SyException, so callers must catch or declare it. It
 * takes either a message or a cause.
 */
package com.torritor.sy.sdk.core.exception;

import java.io.IOException;

/**
 * 网络请求异常（响应码、业务码或解析失败）
 */
public class SyHttpIoException extends IOException {
    public SyHttpIoException(String message) {
        super(message);
    }

    public SyHttpIoException(Throwable cause) {
        super(cause);
    }
}
