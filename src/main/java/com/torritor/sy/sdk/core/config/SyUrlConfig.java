/*
 * Resolves the web endpoints the SDK opens, such as the login, payment and customer pages.
 * requestInit fetches a signed URL set from the server and caches each non-empty value in a
 * SharedPreferences file. get returns the cached value, or builds a default from the host and
 * suffix maps in ConfigParams. Login URLs gain the app market's suffix parameters when third-party
 * platform support is on and the URL has no query yet. A missing host surfaces as
 * WebUrlConfigException from makeUrl.
 */
package com.torritor.sy.sdk.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.ClientUrlGroup;
import com.torritor.sy.sdk.core.http.entity.SyClientUrlConfigReq;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;

public class SyUrlConfig {

    public static final String DEBUG_LOGIN_URL = "SY_DEBUG_LOGIN_URL";
    public static final String TAG = "sy-url-config";

    private final ConfigFactory configFactory;
    private final UtilFactory utilFactory;
    private final SyActivityFactory syActivityFactory;
    private ConfigParams configParams;

    public SyUrlConfig(ConfigFactory configFactory, UtilFactory utilFactory, ConfigParams configParams) {
        this.configFactory = configFactory;
        this.utilFactory = utilFactory;
        this.configParams = configParams;
        this.syActivityFactory = utilFactory.activity();
    }

    /**
     * Replaces the params used by later makeUrl and getHost calls; URLs already cached in the
     * SharedPreferences file are left as they are.
     */
    public void initConfig(ConfigParams configParams) {
        this.configParams = configParams;
    }

    /**
     * 获取sp
     *
     * @return
     */
    public SharedPreferences getSp() {
        return utilFactory
                .activity()
                .sp(TAG);
    }

    /**
     * 请求客户端初始化
     */
    public void requestInit() {

        Log.w(TAG, "requestInit: 1");
        // Registers this request as an init step; its finish handle is passed to the
        // EntityCallback below.
        InitRegister.RegisterEventFinish finish = SyGlobalUtils.initEventRegister("客户端配置初始化（url）");
        //客户端初始化
        BaseMessageFactory baseFactory = utilFactory.base();
        String appKey = baseFactory.appKey();
        String appSecret = baseFactory.appSecret();
        String sdkVersion = baseFactory.getSdkVersion();
        //时间戳
        long timestamp = System.currentTimeMillis() / 1000;
        //生成签名
        String sign = Utils.md5(appSecret + appKey + sdkVersion + timestamp);
        //固定值
        int isNative = 1;
        //创建请求参数实体
        SyClientUrlConfigReq syClientUrlConfigReq = new SyClientUrlConfigReq()
                .setAppKey(appKey)
                .setSdkVersion(sdkVersion)
                .setTimeStamp(timestamp)
                .setIsNative(isNative)
                .setSign(sign);
        // The request carries a timestamp in seconds and an MD5 over appSecret, appKey, SDK
        // version and that timestamp, concatenated in that order; the secret itself is not set on
        // the request.
        utilFactory
                .http()
                .sy()
                .gameClientUrl(syClientUrlConfigReq)
                .enqueue(new EntityCallback<SyResp<ClientUrlGroup>>(finish) {
                    @Override
                    public void onResponse(SyResp<ClientUrlGroup> data) throws Exception {
                        // A null body or null content ends quietly with nothing cached, while a
                        // ret other than 1 is thrown as SyException carrying the server message.
                        if (data == null) {
                            return;
                        }
                        if (data.getRet() != 1) {
                            throw new SyException(data.getMsg());
                        }
                        //获取返回实体
                        ClientUrlGroup content = data.getContent();
                        if (content == null) {
                            return;
                        }
                        Log.w(SyUrlConfig.TAG, "登录、支付接口配置成功" + utilFactory.gson().toJson(content));
                        //插入数据
                        put(URLType.LOGIN, content.getLoginUrl());
                        // Each put skips empty values, so a URL missing from the response keeps
                        // the value cached by an earlier run, or falls back to the default in get.
                        put(URLType.SILENT_LOGIN, content.getSilentLoginUrl());
                        put(URLType.PAY, content.getPaymentUrl());
                        put(URLType.CUSTOMER, content.getCustomerUrl());
                        put(URLType.GIFT, content.getGiftUrl());
                        put(URLType.NEW_GAME, content.getNewGameUrl());
                        put(URLType.PERSONAL, content.getPersonalUrl());
                        put(URLType.BOX_ONE_KEY_LOGIN, content.getBoxLoginUrl());
                        put(URLType.PERSONAL_INFORMATION_PROTECTION, content.getPersonalInformationProtection());
                        put(URLType.LOGOUT_URL, content.getLogoutUrl());
                        put(URLType.BOX_AUTHORIZATION_URL, content.getBoxAuthorizationUrl());

                        // A non-empty LOGIN_URL metadata value is written last, so it replaces the
                        // login URL just stored from the server.
                        String gameLoginUrl = utilFactory
                                .activity()
                                .getMetaData("LOGIN_URL", "");
                        if (!TextUtils.isEmpty(gameLoginUrl)) {
                            put(URLType.LOGIN, gameLoginUrl);//如果有值，则该值替换掉接口拉取的值
                        }
                    }
                });
    }


    /**
     * 存入
     *
     * @param meta
     * @param type
     */
    public void put(String meta, URLType type) {
        // Copies the metadata value named meta into the cache for type; an empty value leaves the
        // cache as it is.
        String data = utilFactory.activity().getMetaData(meta);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        put(type, data);
        Log.d(TAG, "put: 设置URL" + type + " 为：" + data);
    }

    /**
     * 存入数据
     *
     * @param type url类型
     * @param url  具体的url
     */
    public void put(URLType type, String url) {
        // Empty URLs are ignored, so removing an entry needs remove instead.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getSp().edit().putString(type.toSpKey(), url).apply();
    }

    /**
     * 获取数据
     *
     * @param type
     * @return
     */
    public String get(URLType type) {
        // getDefault is evaluated only when no URL is stored, so a missing host throws
        // WebUrlConfigException only then.
        String url = getSp().getString(type.toSpKey(), null);
        if (url == null) url = getDefault(type);
        // This also applies to cached login URLs: one without '?' gets suffixParams appended on
        // every read, while the cached copy stays without it.
        if (URLType.LOGIN == type && configFactory.getAppMarketConfig().isSupportThirdPlatform() && !url.contains("?")) {
            url += configFactory.getAppMarketConfig().suffixParams();
        }
        return url;
    }

    public void remove(URLType type) {
        getSp().edit().remove(type.toSpKey()).apply();
    }

    /**
     * 根据URL类型获取默认值
     *
     * @param type
     * @return
     */
    private String getDefault(URLType type) {
        String url = makeUrl(type.getHostServer(), type.getSuffix());
        if (URLType.LOGIN == type && configFactory.getAppMarketConfig().isSupportThirdPlatform() && !url.contains("?")) {
            url += configFactory.getAppMarketConfig().suffixParams();
        }
        return url;
    }

    /**
     * vip窗口链接
     *
     * @return
     */
    public String vipWindowUrl() {
        return makeUrl(ReqServer.WEB_SERVER, WebUrlSuffix.VIP_WINDOW);
    }

    /**
     * 构造url
     *
     * @param server 服务器
     * @param suffix url后缀
     * @return
     */
    private String makeUrl(ReqServer server, WebUrlSuffix suffix) {
        // A null suffix enum skips the map lookup, and an enum missing from the map also yields
        // null; both end as the bare host with a trailing slash.
        String suffixPath = null;
        if (suffix != null) {
            suffixPath = configParams.getWebUrlSuffixMap().get(suffix);
        }
        return makeUrl(server, suffixPath);
    }

    /**
     * 构造url
     *
     * @param server 服务器
     * @param suffix url后缀
     * @return
     */
    private String makeUrl(ReqServer server, String suffix) {
        // A null server yields an empty string rather than an exception.
        if (server == null) {
            return "";
        }
        String host = configParams.getServerHost().get(server);
        if (host == null || "".equalsIgnoreCase(host)) {
            throw new WebUrlConfigException(String.format("Host: %s 不存在", server.name()));
        }
        // Joins the parts with exactly one slash: host h with suffix /pay and host h/ with suffix
        // pay both give h/pay.
        if (!host.endsWith("/")) {
            host += "/";
        }
        if (suffix == null || "".equals(suffix)) {
            suffix = "";
        } else if (suffix.startsWith("/")) {
            suffix = suffix.substring(1);
        }

        return host + suffix;
    }


    /**
     * 获取服务的域名
     *
     * @param server
     * @return
     */
    public String getHost(ReqServer server) {
        // Returns the raw mapped host, possibly null, without the trailing-slash handling or the
        // exception that makeUrl applies.
        return configParams.getServerHost().get(server);
    }


    /**
     * Thrown from makeUrl when a server has no host or an empty one; as a SyException subtype it
     * can be caught as one.
     */
    public static class WebUrlConfigException extends SyException {

        public WebUrlConfigException(String msg) {
            super(msg);
        }

        public WebUrlConfigException(String msg, Throwable cause) {
            super(msg, cause);
        }

        public WebUrlConfigException(Throwable cause) {
            super(cause);
        }
    }
}
