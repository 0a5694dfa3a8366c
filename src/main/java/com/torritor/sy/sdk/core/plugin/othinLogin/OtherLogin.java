/*
 * Supplies the third-party login plugin as a lazily loaded singleton, using reflection on first
 * use and a shared no-op proxy when the plugin cannot be loaded; otherLoginIsLive reports which of
 * the two is in use.
 */
package com.torritor.sy.sdk.core.plugin.othinLogin;

import com.torritor.auto.service.Auto;

/**
 * 第三方登录: 通过反射加载插件（com.torritor.sy.other.login.OtherLoginExpend）, 没有时使用空实现
 */
public class OtherLogin {
    private static final String CLASS_NAME = "com.torritor.sy.other.login.OtherLoginExpend";
    private static final OtherLoginFactory EMPTY_FACTORY = Auto.proxy(OtherLoginFactory.class);
    private static OtherLoginFactory instance;

    public static synchronized OtherLoginFactory singleInstance() {
        // A null result is not stored, so the lookup runs again on the next call.
        if (instance == null) instance = load();
        return instance != null ? instance : EMPTY_FACTORY;
    }

    public static boolean otherLoginIsLive() {
        // Compares by identity with the no-op proxy, so it is true only for a real plugin.
        return singleInstance() != EMPTY_FACTORY;
    }

    private static OtherLoginFactory load() {
        try {
            return (OtherLoginFactory) Class.forName(CLASS_NAME).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
