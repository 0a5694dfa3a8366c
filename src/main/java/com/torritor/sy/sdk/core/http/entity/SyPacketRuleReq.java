package com.torritor.sy.sdk.core.http.entity;

/**
 * 红包规则请求
 */
public class SyPacketRuleReq {
}
