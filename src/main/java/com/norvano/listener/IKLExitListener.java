/*
 * Reports whether exit went ahead; each case carries a message string.
 */
package com.norvano.listener;

/**
 * 退出回调
 */
public interface IKLExitListener {
    void exitSuccess(String msg);

    void fail(String msg);
}
