package com.torritor.sy.sdk.core.http.entity;

/**
 * 用户状态
 */
public class UserStatusMessage {
}
