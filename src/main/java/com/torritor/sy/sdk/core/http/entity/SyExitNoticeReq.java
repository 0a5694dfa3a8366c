package com.torritor.sy.sdk.core.http.entity;

/**
 * 退出公告请求
 */
public class SyExitNoticeReq {
}
