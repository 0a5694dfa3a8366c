package com.torritor.sy.sdk.core.fun.splash.config;

/**
 * 图片闪屏: 图片取自 assets/splash/splashscreen_<序号>[_颜色].(png|jpg|jpeg)
 */
public class PictureSplashConfig extends SplashConfig {
}
