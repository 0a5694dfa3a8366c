package com.torritor.sy.sdk.core.http.entity;

/**
 * 悬浮球信息请求
 */
public class SyFloatInfoReq {
}
