package com.torritor.sy.sdk.core.http.entity;

/**
 * 气泡配置请求
 */
public class SyBubbleConfigReq {
}
