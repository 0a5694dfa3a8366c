package com.torritor.sy.sdk.core.http.entity;

/**
 * 订单查询请求
 */
public class SyOrderCheckReq {
}
