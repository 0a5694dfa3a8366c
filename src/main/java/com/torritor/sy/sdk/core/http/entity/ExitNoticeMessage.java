package com.torritor.sy.sdk.core.http.entity;

/**
 * 退出公告
 */
public class ExitNoticeMessage {
}
