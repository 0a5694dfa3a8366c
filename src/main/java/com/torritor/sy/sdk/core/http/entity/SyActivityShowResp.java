package com.torritor.sy.sdk.core.http.entity;

/**
 * 活动展示响应
 */
public class SyActivityShowResp {
}
