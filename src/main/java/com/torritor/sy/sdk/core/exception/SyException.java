/*
 * Unchecked sdk exception, so callers need not declare it. Its three constructors pass a message,
 * a cause, or both straight to RuntimeException.
 */
package com.torritor.sy.sdk.core.exception;

/**
 * sy sdk 运行时异常
 */
public class SyException extends RuntimeException {
    public SyException(String message) {
        super(message);
    }

    public SyException(String message, Throwable cause) {
        super(message, cause);
    }

    public SyException(Throwable cause) {
        super(cause);
    }
}
