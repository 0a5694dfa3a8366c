/*
 * Supplies the domain that request URLs are built on.
 */
package com.prinodor.baselibrary.bean;

/**
 * 提供接口域名
 */
public interface URLHost {
    String host();
}
