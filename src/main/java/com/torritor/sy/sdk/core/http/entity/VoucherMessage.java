package com.torritor.sy.sdk.core.http.entity;

/**
 * 代金券
 */
public class VoucherMessage {
}
