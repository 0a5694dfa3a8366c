package com.torritor.sy.sdk.core.http.entity;

/**
 * 悬浮球气泡配置
 */
public class AirBubble {
}
