/*
 * Result of the real-name query: whether the query succeeded, a message to show, and the verified
 * state as text.
 */
package com.norvano.model.protocol.bean;

/**
 * 实名认证信息
 */
public class ResCertificate {
    private boolean result;
    private String msg;
    private String isautonym;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * RealNameActivity counts only "1" as verified; null or any other value is treated as not
     * verified.
     */
    public String getIsautonym() {
        return isautonym;
    }
}
