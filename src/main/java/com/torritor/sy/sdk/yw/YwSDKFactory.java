/*
 * Supplies the yw channel's configuration to AbstractSySDKFactory. Server hosts, web URL suffixes,
 * debug config and splash come from static sources. initUserInfo merges a game login into the
 * stored user info.
 */
package com.torritor.sy.sdk.yw;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.torritor.sy.sdk.core.AbstractSySDKFactory;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.splash.config.PictureSplashConfig;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.Map;

/**
 * yw 渠道的 sdk 工厂: host 与 H5 路径来自 yw BuildConfig, meta-data 键名来自 YwMetaDataNameFactoryImpl.
 * configParams() 在父类字段初始化时就会调用, 因此只使用静态数据.
 */
public class YwSDKFactory extends AbstractSySDKFactory {
    /**
     * It is static, so it already exists while the parent constructor runs, before any instance
     * field of this class is set.
     */
    private static final MetaDataNameFactory META_DATA_NAME_FACTORY = new YwMetaDataNameFactoryImpl();

    @Override
    protected ConfigParams configParams() {
        Map<WebUrlSuffix, String> suffixMap = makeWebUrlMap();
        // The build's suffix table overrides the defaults from makeWebUrlMap; a key that names no
        // WebUrlSuffix constant makes valueOf throw IllegalArgumentException.
        for (Map.Entry<String, String> entry : BuildConfig.DEFAULT_URL_SUFFIX.entrySet()) {
            suffixMap.put(WebUrlSuffix.valueOf(entry.getKey()), entry.getValue());
        }
        return new ConfigParams(ReqServer.makeReqServerMap(BuildConfig.HOST_CONFIG), suffixMap);
    }

    @Override
    public MetaDataNameFactory metaDataName() {
        return META_DATA_NAME_FACTORY;
    }

    /**
     * yw 包的闪屏: assets/splash 下的图片
     */
    @Override
    protected SplashConfig getSplashConfig() {
        return new PictureSplashConfig();
    }

    @Override
    protected DebugConfig getDebugConfig(UtilFactory util) {
        // The lambda returns the build's default config on every call.
        return () -> BuildConfig.DEFAULT_CONFIG;
    }

    /**
     * 保存游戏登录后的用户信息（登录时保存的其余字段保留）
     */
    @Override
    public void initUserInfo(String userName, String token, String userId) {
        SyUserInfo saved = config().getUserInfo();
        // The saved info becomes a JSON tree, so fields not overwritten below keep their stored
        // values.
        JsonObject user = saved == null ? new JsonObject() : JsonParser.parseString(gson().toJson(saved)).getAsJsonObject();
        user.addProperty("user_name", userName);
        user.addProperty("access_token", token);
        // user_id is replaced only by a non-empty, all-digit id: "42" becomes 42, while "u42" or
        // "" keeps the saved id. A digit string beyond int range makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId)) user.addProperty("user_id", Integer.valueOf(userId));
        // The merged tree is converted back to SyUserInfo and saved in place of the old record.
        config().saveUserInfo(gson().from(user.toString(), SyUserInfo.class));
    }
}
