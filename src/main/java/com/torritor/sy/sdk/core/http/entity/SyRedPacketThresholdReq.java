package com.torritor.sy.sdk.core.http.entity;

/**
 * 红包阈值上报请求
 */
public class SyRedPacketThresholdReq {
}
