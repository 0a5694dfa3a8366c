/*
 * Unchecked SyException subtype that carries only a message, so it can be caught separately.
 */
package com.torritor.sy.sdk.core.exception;

/**
 * 功能调用条件不满足（如未初始化、未同意隐私协议）
 */
public class SyFunctionException extends SyException {
    public SyFunctionException(String message) {
        super(message);
    }
}
