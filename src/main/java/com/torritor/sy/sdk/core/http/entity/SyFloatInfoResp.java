package com.torritor.sy.sdk.core.http.entity;

/**
 * 悬浮球信息响应
 */
public class SyFloatInfoResp {
}
