/*
 * Reports the result of initialization; INIT_FAILURE is a failure code for onFailure.
 */
package com.lanlator.fx.sdk.pay.listener;

/**
 * 初始化回调
 */
public interface InitCallback {


    int INIT_FAILURE =-1;
    /**
     * 成功
     */
    void onSuccess(Object obj);

    /**
     * 失败
     */
    void onFailure(int code, String msg);

}
