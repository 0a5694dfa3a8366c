/*
 * Immutable once built. HttpRequestClient makes one per parsed reply and passes it to
 * ResultHandler.onResponse. Callers must check isResult before casting getData, because its type
 * depends on the outcome.
 */
package com.norvano.common.network.result;

/**
 * 接口返回的外层：{"result":true,"msg":"...","data":{...}}。
 * 成功时 data 是解析好的业务对象，失败时是原始 JSON（toString 得到 JSON 文本）。
 */
public class BaseBean {
    private boolean result;
    private String msg;
    private Object data;

    public BaseBean(boolean result, String msg, Object data) {
        this.result = result;
        this.msg = msg;
        this.data = data;
    }

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
