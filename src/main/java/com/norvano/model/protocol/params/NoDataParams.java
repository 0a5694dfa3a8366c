package com.norvano.model.protocol.params;

/**
 * 无业务参数的请求（只带公共参数）
 */
public class NoDataParams {
}
