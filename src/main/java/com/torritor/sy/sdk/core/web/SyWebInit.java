/*
 * Holds the client details sent to the web pages; ExtraDataBean.make fills them and Gson writes
 * them under the snake_case names in the annotations.
 */
package com.torritor.sy.sdk.core.web;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;

/**
 * 网页初始化数据
 */
public class SyWebInit {

    /**
     * 客户端附加信息（随网页与上报一同发送）
     */
    public static class ExtraDataBean {
        @SerializedName("app_key")
        private String appKey;
        @SerializedName("sdk_version")
        private String sdkVersion;
        @SerializedName("app_version")
        private String appVersion;
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("channel_id")
        private String channelId;
        /**
         * os and system_version get their values when the bean is constructed; system_version is
         * the running Android release string.
         */
        @SerializedName("os")
        private String os = "android";
        @SerializedName("system_version")
        private String systemVersion = Build.VERSION.RELEASE;

        /**
         * Every value except the package name comes from the global base message factory, so that
         * factory must be ready before make is called; the package name comes from the given
         * context.
         */
        public static ExtraDataBean make(Context context) {
            BaseMessageFactory base = SyGlobalUtils.syUtil().base();
            ExtraDataBean bean = new ExtraDataBean();
            bean.appKey = base.appKey();
            bean.sdkVersion = base.getSdkVersion();
            bean.appVersion = base.getAppVersionName();
            bean.packageName = context.getPackageName();
            bean.deviceId = base.deviceId();
            bean.channelId = base.channelId();
            return bean;
        }
    }
}
