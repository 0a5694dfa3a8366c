package com.torritor.sy.sdk.core.http.entity;

/**
 * 用户状态请求
 */
public class SyUserCheckReq {
}
