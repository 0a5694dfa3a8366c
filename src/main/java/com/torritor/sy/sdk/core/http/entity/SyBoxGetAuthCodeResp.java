package com.torritor.sy.sdk.core.http.entity;

/**
 * 盒子授权码响应
 */
public class SyBoxGetAuthCodeResp {
}
