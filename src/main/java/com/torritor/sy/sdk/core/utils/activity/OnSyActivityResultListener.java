/*
 * Callback that receives the result code and data of a launched activity.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.content.Intent;

/**
 * startActivityForResult 的结果回调
 */
public interface OnSyActivityResultListener {
    void onActivityResult(int resultCode, Intent data);
}
