/*
 * Exposes only a result code; T names a Serializable payload type.
 */
package com.torritor.sy.sdk.core.base;

import java.io.Serializable;

/**
 * 页面结果类型: 结果码与携带的数据类型
 */
public interface ActivityResult<T extends Serializable> {
    int getResultCode();
}
