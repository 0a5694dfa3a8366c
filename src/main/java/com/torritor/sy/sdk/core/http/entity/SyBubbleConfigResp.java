package com.torritor.sy.sdk.core.http.entity;

/**
 * 气泡配置响应
 */
public class SyBubbleConfigResp {
}
