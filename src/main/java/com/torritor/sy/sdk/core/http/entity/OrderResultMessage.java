package com.torritor.sy.sdk.core.http.entity;

/**
 * 订单结果
 */
public class OrderResultMessage {
}
