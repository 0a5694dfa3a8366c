/*
 * Declares the five meta-data key names that an implementation must supply.
 */
package com.torritor.sy.sdk.core.config.meta;

/**
 * manifest meta-data 的键名
 */
public interface MetaDataNameFactory {
    String appKeyName();

    String appKeyVersion();

    String appSecretName();

    String fxGameIdName();

    String sdkStatusName();
}
