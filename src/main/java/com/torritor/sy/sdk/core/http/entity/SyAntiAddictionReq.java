package com.torritor.sy.sdk.core.http.entity;

/**
 * 防沉迷心跳请求
 */
public class SyAntiAddictionReq {
}
