package com.torritor.diy.retrofit.gson.converter;

/**
 * A reply body that does not parse into the expected type; keeps the body text.
 */
public class RespJsonSyntaxException extends RuntimeException {
    private final String responseBody;

    public RespJsonSyntaxException(String responseBody, Throwable cause) {
        super(cause);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
