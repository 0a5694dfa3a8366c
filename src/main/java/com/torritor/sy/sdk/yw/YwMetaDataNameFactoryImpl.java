package com.torritor.sy.sdk.yw;

import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;

/**
 * Each method returns a fixed key string; changing one changes which entry gets looked up.
 */
public class YwMetaDataNameFactoryImpl implements MetaDataNameFactory {


    public YwMetaDataNameFactoryImpl() {
    }

    /**
     * APP KEY RES对应的NAME
     */
    @Override
    public String appKeyName() {
        return "SY_APP_KEY";
    }

    /**
     * APP KEY 版本RES对应的NAME
     */
    @Override
    public String appKeyVersion() {
        return "SY_APPKEY_VERSION";
    }

    /**
     * APP SECRET RES对应的NAME
     */
    @Override
    public String appSecretName() {
        return "SY_APP_SECRET";
    }

    /**
     * FX GAME ID RES对应的NAME
     */
    @Override
    public String fxGameIdName() {
        // Unlike the other keys, this one starts with WX_, not SY_.
        return "WX_FX_GAME_ID";
    }

    /**
     * SDK STATUS RES对应的NAME
     */
    @Override
    public String sdkStatusName() {
        return "SY_SDK_STATUS";
    }
}
