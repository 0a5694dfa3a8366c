package com.torritor.sy.sdk.core.http.entity;

/**
 * 悬浮球提醒响应
 */
public class SyFloatRemindResp {
}
