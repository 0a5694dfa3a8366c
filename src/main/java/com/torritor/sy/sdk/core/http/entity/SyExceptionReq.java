package com.torritor.sy.sdk.core.http.entity;

/**
 * 异常上报请求
 */
public class SyExceptionReq {
}
