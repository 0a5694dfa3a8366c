package com.torritor.sy.sdk.core.fun.splash.config;

import java.io.Serializable;

/**
 * 闪屏配置
 */
public class SplashConfig implements Serializable {
}
