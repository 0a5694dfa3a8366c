/*
 * Single access point to the sdk's shared helpers: application, HTTP, permissions, activities,
 * base message data, Gson, system, config, async and meta-data names. Modules keep one instance
 * and reach every service through it, as AntiAddictionImpl does with config(), base() and http().
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.utils.activity.OnSyActivityResultListener;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactory;
import com.torritor.sy.sdk.core.utils.sys.SystemFactory;

/**
 * 工具工厂
 */
public interface UtilFactory {
    Application application();

    WebRequestFactory http();

    PermissionFactory perm();

    SyActivityFactory activity();

    BaseMessageFactory base();

    GsonFactory gson();

    SystemFactory system();

    ConfigFactory config();

    AsyncFactory async();

    MetaDataNameFactory metaDataName();

    void startActivityForResult(Activity activity, Class<?> clazz, OnSyActivityResultListener listener);
}
