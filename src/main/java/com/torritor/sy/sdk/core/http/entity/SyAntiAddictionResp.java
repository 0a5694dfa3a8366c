package com.torritor.sy.sdk.core.http.entity;

/**
 * 防沉迷心跳响应
 */
public class SyAntiAddictionResp {
}
