/*
 * Supplies the default manifest meta-data key names. The app key and secret names come from
 * constants on BaseMessageFactoryImpl, while the version, game id and status keys are fixed
 * lowercase literals here.
 */
package com.torritor.sy.sdk.core.config.meta;

import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactoryImpl;

/**
 * 默认键名（小写）
 */
public class DefaultMetaDataNameFactoryImpl implements MetaDataNameFactory {
    @Override
    public String appKeyName() {
        return BaseMessageFactoryImpl.META_DATA_KEY_YW_APP_KEY;
    }

    @Override
    public String appKeyVersion() {
        return "sy_appkey_version";
    }

    @Override
    public String appSecretName() {
        return BaseMessageFactoryImpl.META_DATA_KEY_APP_SECRET;
    }

    @Override
    public String fxGameIdName() {
        return "wx_fx_game_id";
    }

    @Override
    public String sdkStatusName() {
        return "sy_sdk_status";
    }
}
