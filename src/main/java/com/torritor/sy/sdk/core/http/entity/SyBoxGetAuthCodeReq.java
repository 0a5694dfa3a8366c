package com.torritor.sy.sdk.core.http.entity;

/**
 * 盒子授权码请求
 */
public class SyBoxGetAuthCodeReq {
}
