package com.torritor.sy.sdk.core.http.entity;

/**
 * 活动展示请求
 */
public class SyActivityShowReq {
}
