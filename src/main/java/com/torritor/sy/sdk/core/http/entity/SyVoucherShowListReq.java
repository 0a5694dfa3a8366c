package com.torritor.sy.sdk.core.http.entity;

/**
 * 代金券列表请求
 */
public class SyVoucherShowListReq {
}
