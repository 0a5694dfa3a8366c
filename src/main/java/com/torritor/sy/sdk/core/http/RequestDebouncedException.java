/*
 * IOException subtype carrying only a message, so callers catching IOException also catch it.
 */
package com.torritor.sy.sdk.core.http;

import java.io.IOException;

public class RequestDebouncedException extends IOException {

    public RequestDebouncedException(String message) {
        super(message);
    }
}
