/*
 * Builds Retrofit service proxies and OkHttp clients for the SDK, and reports device network
 * facts: connection type, carrier label, Wi-Fi name, local IP and outer IP. Each create method
 * picks a base URL, through getBaseURL for a ReqServer or as a raw host string, then attaches a
 * client from okHttpClient(), either the default or one with a custom timeout. Lifecycle hooks tie
 * the object to the host: init(Activity) loads the cached outer IP and registers a network
 * callback, and onDestroy unregisters that same callback. outerNetIp(callback) fetches the address
 * on its own handler thread and persists it in shared preferences, which outerNetIp() reads back
 * lazily. downloadFile keeps at most one unfinished download per URL hash.
 */
package com.torritor.sy.sdk.core.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.api.Ipv6SupportApi;
import com.torritor.sy.sdk.core.http.converter.gson.GsonConverterFactory;
import com.torritor.sy.sdk.core.http.download.DownloadRunnable;
import com.torritor.sy.sdk.core.http.download.DownloadTool;
import com.torritor.sy.sdk.core.http.entity.SyIpV6Resp;
import com.torritor.sy.sdk.core.http.intercept.DebounceInterceptor;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.host.BusinessHostUtil;
import com.torritor.sy.sdk.core.utils.host.SyHostUtil;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WebRequestFactoryImpl implements WebRequestFactory {


    public final static String TAG = "sy-http";
    public final static SyHandler MAIN_HANDLER = SyHandler.getUi();
    /**
     * Name of the shared-preferences file that holds both the cached outer IP and the OAID
     * certificate content from the IP response.
     */
    public static final String SP_NAME = WebRequestFactoryImpl.class.getName();
    public static final String OUTER_NET_IP_CACHE_KEY = "Outer_net_ip_cache_key";

    public final static String OAID_CERT_CONTENT_KEY = "oaid_cret_perm_content_str";

    private final UtilFactory utilFactory;
    private ConfigParams configParams;

    /**
     * Keyed by url.hashCode(), not by the URL itself; an entry is removed when its download task
     * reports it has finished.
     */
    private final Map<Integer, DownloadTool> downloadMap = new HashMap<>();

    private NetworkChangeCallback networkChangeCallback;

    /**
     * Volatile because the handler thread writes it while other threads read it through
     * outerNetIp().
     */
    private volatile String outerNetIp = null;

    /**
     * Cached thread pool passed to Retrofit as the callback executor, so asynchronous call
     * callbacks run on pool threads rather than the main thread.
     */
    private final ExecutorService service;

    /**
     * A dedicated handler thread named "http-ipv6getter"; outer IP requests posted to it run one
     * after another and block only that thread.
     */
    private final SyHandler syHandler;

    public WebRequestFactoryImpl(UtilFactory utilFactory, ConfigParams configParams) {
        this.utilFactory = utilFactory;
        this.configParams = configParams;
        service = Executors.newCachedThreadPool();
        syHandler = SyHandler.newThread("http-ipv6getter");
    }

    @Override
    public void init(Application application, ConfigParams configParams) {
        // Replaces the config given to the constructor, so later getBaseURL calls fall back to
        // this newer server-host map.
        this.configParams = configParams;
    }

    @Override
    public void constructorInit() {

    }

    @SyLifecycle(SyLifeType.initActivity)
    public void init(Activity activity) {
        // Warms the in-memory outer IP from the preference cache before any network change can
        // trigger a refresh.
        outerNetIp();
        // The callback instance is kept in a field so onDestroy can unregister the exact object
        // that was registered here.
        getConnectManager().registerNetworkCallback(new NetworkRequest.Builder().build(), networkChangeCallback = new NetworkChangeCallback());
    }

    @SyLifecycle(SyLifeType.onDestroy)
    public void onDestroy() {
        getConnectManager().unregisterNetworkCallback(networkChangeCallback);
    }

    private ConnectivityManager getConnectManager() {
        return utilFactory.application().getSystemService(ConnectivityManager.class);
    }

    @Override
    public <T> T create(ReqServer server, Class<T> service, OkHttpClient okHttpClient) {
        // The supplied client replaces the default one that retrofit(server) already attached, so
        // none of the default interceptors apply unless the caller added them.
        return retrofit(server).client(okHttpClient).build().create(service);
    }

    @Override
    public <T> T create(ReqServer server, Class<T> service) {
        // Uses the default client: 15 s connect timeout, debounce interceptor, a fresh cookie jar
        // and the secret interceptor.
        return retrofit(server).build().create(service);
    }

    @Override
    public <T> T create(ReqServer server, Class<T> service, long timeoutSecond) {
        // connectTimeout is set again on the same builder, so this value overrides the 15 s
        // default; for example, timeoutSecond = 30 gives a 30 s connect timeout while the
        // interceptors stay.
        OkHttpClient okHttpClient = okHttpClient().connectTimeout(timeoutSecond, TimeUnit.SECONDS).build();
        return retrofit(server).client(okHttpClient).build().create(service);
    }

    @Override
    public <T> T create(String host, Class<T> service, long connectTimeout, TimeUnit timeUnit) {
        OkHttpClient okHttpClient = okHttpClient().connectTimeout(connectTimeout, timeUnit).build();
        // The host is used as given, with no trailing slash added as getBaseURL does, so the
        // caller must end it with "/" or Retrofit's baseUrl rejects it.
        return retrofit(host).client(okHttpClient).build().create(service);
    }


    @Override
    public OkHttpClient httpClient() {
        // Builds a new client on every call, so clients from separate calls share no connection
        // pool or cookie jar.
        return okHttpClient().build();
    }

    /**
     * Always builds a default client eagerly; the create overloads that pass their own client
     * simply replace it.
     */
    public Retrofit.Builder retrofit(ReqServer server) {
        return new Retrofit.Builder()
                .baseUrl(getBaseURL(server))
                .callbackExecutor(service)
                //  设置 Json 转换器
                .addConverterFactory(GsonConverterFactory.create(
                        utilFactory.gson().make()
                )).client(okHttpClient().build());
    }

    public Retrofit.Builder retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(service)
                //  设置 Json 转换器
                .addConverterFactory(GsonConverterFactory.create(
                        utilFactory.gson().make()
                )).client(okHttpClient().build());
    }

    private String getBaseURL(ReqServer server) {
        String host = "";
        if (utilFactory != null) {
            if (utilFactory.application() != null && server == ReqServer.SY_SERVER) {
                host = SyHostUtil.getHost(utilFactory.application());
                Log.d(TAG, "getBaseURL getHost: " + host);
            }
            Map<String, String> localBusinessHostMap = BusinessHostUtil.getBusinessHost(utilFactory);
            if (TextUtils.isEmpty(host) && localBusinessHostMap != null && !localBusinessHostMap.isEmpty()) {
                // A missing key yields null, which counts as empty, so the lookup falls through to
                // the configParams map.
                host = localBusinessHostMap.get(server.name().toLowerCase());
                Log.d(TAG, "getBaseURL: " + server + " " + host);
            }
        }
        if (TextUtils.isEmpty(host)) {
            Log.e(TAG, "getBaseURL localBusinessHostMap is empty:" + server);//客户端本地没有此业务服务器IP配置数据
            host = configParams.getServerHost().get(server);
        }
        if (TextUtils.isEmpty(host)) throw new RuntimeException("未设置HOST： " + server.name());
        if (!host.endsWith("/")) host = host + "/";
        return host;
    }

    private OkHttpClient.Builder okHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they were added, so the shared debounce
        // instance sees each request before SecretInterceptor does.
        builder.addInterceptor(DebounceInterceptor.getInstance());
        return builder.connectTimeout(15, TimeUnit.SECONDS)
                .cookieJar(new SyCookieJar())
                .addInterceptor(new SecretInterceptor());
    }


    @Override
    @SuppressLint("MissingPermission")
    public String netWorkType() {
        // When system-parameter reads are intercepted, the method returns the literal text "null"
        // and queries nothing.
        if (AppMarket.isReadSystemParamsIntercept()) {
            return "null";
        }
        Application application = utilFactory.application();
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            // Wi-Fi is checked first, so a connected or connecting Wi-Fi reports "WIFI" even when
            // mobile data is also up.
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//wifi
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return "WIFI";
                    }
                }
            }

            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//移动网络
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                String strSubTypeName = networkInfo.getSubtypeName();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        // The generation is chosen from the subtype of the active network, not
                        // from the mobile NetworkInfo just fetched; for example, NETWORK_TYPE_LTE
                        // gives "4G", while a code not listed falls to the subtype-name test.
                        switch (info.getSubtype()) {
                            //如果是2g类型
                            case TelephonyManager.NETWORK_TYPE_GPRS:    // 联通2G
                            case TelephonyManager.NETWORK_TYPE_CDMA:    // 电信2G
                            case TelephonyManager.NETWORK_TYPE_EDGE:    // 移动2G
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return "2G";
                            //如果是3g类型
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:      // 电信3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:      // 电信3G
                            case TelephonyManager.NETWORK_TYPE_HSDPA:       // 联通3G
                            case TelephonyManager.NETWORK_TYPE_HSUPA:       // 联通3G
                            case TelephonyManager.NETWORK_TYPE_HSPA:        // 联通3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:      // 电信3G
                            case TelephonyManager.NETWORK_TYPE_EHRPD:       // 电信3G
                            case TelephonyManager.NETWORK_TYPE_HSPAP:      // 3G
                            case TelephonyManager.NETWORK_TYPE_UMTS:// UMTS
                                return "3G";
                            //如果是4g类型
                            case TelephonyManager.NETWORK_TYPE_LTE:     // 电信4G
                                return "4G";
                            default:
                                // Unlisted subtype codes are matched by name; any name other than
                                // these three returns the generic mobile label.
                                if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") ||
                                        strSubTypeName.equalsIgnoreCase("WCDMA") || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                    return "3G";
                                } else {
                                    return "移动网络";
                                }
                        }
                    }
                }
            }
        }
        // Reached when there is no available active network or when neither Wi-Fi nor mobile is
        // connected or connecting.
        return "";
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getOperator() {
        if (AppMarket.isReadSystemParamsIntercept()) {
            return "null";
        }
        Application application = utilFactory.application();
        TelephonyManager telManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is matched by prefix only; a null, empty or unmatched value returns
        // the unknown label.
        String operator = telManager.getNetworkOperator();
        if (operator != null) {
            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                return "中国移动";
            }
            if (operator.startsWith("46001")) {
                return "中国联通";
            }
            if (operator.startsWith("46003")) {
                return "中国电信";
            }
        }
        return "未知";
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getWifiName() {
        if (AppMarket.isReadSystemParamsIntercept()) {
            return "null";
        }
        WifiManager wifiManager = (WifiManager) utilFactory.application().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returns null rather than an empty string when the Wi-Fi manager has no connection info.
        if (wifiInfo != null) {
            return wifiInfo.getSSID();
        }
        return null;
    }


    @Override
    @SuppressLint("MissingPermission")
    public String ip() {
        if (AppMarket.isReadSystemParamsIntercept()) {
            // The loopback address serves as the fallback both here and whenever no address is
            // found below.
            return "127.0.0.1";
        }
        Application application = utilFactory.application();
        String ip = "127.0.0.1";
        try {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isConnected()) {
                // On mobile, every interface and address is scanned and ip is overwritten on each
                // match, so the last non-loopback IPv4 address found wins.
                if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {//枚举全部可用网络接口，一般只有一个
                        NetworkInterface intf = en.nextElement();
                        Enumeration<InetAddress> enumIi = intf.getInetAddresses();//枚举网络接口地址
                        while (enumIi.hasMoreElements()) {
                            InetAddress inetAddress = enumIi.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {//非回环地址，顺便排除IPv6
                                inetAddress.getHostAddress();
                                ip = inetAddress.getHostAddress();
                            }
                        }
                    }
                } else if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    //获取wifi服务
                    WifiManager wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // 获取ipv4
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    // The Wi-Fi API packs the IPv4 address into an int, lowest byte first; intToIp
                    // unpacks it.
                    ip = intToIp(ipAddress);
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // Keeps the method from returning null whatever the branches produced.
        if (ip == null) {
            ip = "127.0.0.1";
        }
        return ip;
    }

    @Override
    public String outerNetIp() {
        // Reads preferences only while the field is empty, so a value set by a fetch is returned
        // without touching storage.
        if (TextUtils.isEmpty(outerNetIp)) {
            outerNetIp = utilFactory.activity().sp(SP_NAME).getString(OUTER_NET_IP_CACHE_KEY, null);
        }
        return outerNetIp;
    }

    @Override
    public void outerNetIp(OuterNetIpCallback outerNetIpCallback) {
        // The request runs synchronously on the handler thread, and the outcome is sent through
        // the same callback methods an asynchronous call would use.
        syHandler.post("ip变化：", new Runnable() {
            @Override
            public void run() {

                EntityCallback<SyResp<SyIpV6Resp>> entityCallback = new EntityCallback<SyResp<SyIpV6Resp>>() {

                    @Override
                    public void onResponse(SyResp<SyIpV6Resp> syResp) throws Exception {
                        Log.d(TAG, "outerNetIp success: " + syResp);
                        // If getContent() is null this line throws before assigning; the exception
                        // is caught below and routed to onFailure, which reports the previous IP.
                        outerNetIp = syResp.getContent().getIp();

                        String oaidCertContentStr = syResp.getContent().getOaid_cert();
                        SharedPreferences sp = utilFactory.activity().sp(SP_NAME);
                        if (!TextUtils.isEmpty(oaidCertContentStr)) {
                            sp.edit().putString(OAID_CERT_CONTENT_KEY, oaidCertContentStr).apply();
                        }
                        // Only a non-empty IP is persisted, so an empty reply clears the in-memory
                        // field but not the cache, and the next outerNetIp() call reloads the
                        // cached value.
                        if (!TextUtils.isEmpty(outerNetIp)) {
                            sp.edit().putString(OUTER_NET_IP_CACHE_KEY, outerNetIp).apply();
                        }
                        outerNetIpCallback.gatherIp(outerNetIp);
                    }

                    @Override
                    public void onFailure(Call<SyResp<SyIpV6Resp>> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.w(TAG, "Web noncore/ip---> 设置ip参数失败 " + t.getMessage(), t);
                        // On failure the caller still gets the last known outer IP, which may be
                        // null if nothing was ever cached.
                        outerNetIpCallback.gatherIp(outerNetIp);
                    }
                };

                Call<SyResp<SyIpV6Resp>> call = Ipv6SupportApi.create().getIpMsg(utilFactory.application().getPackageName());
                try {
                    Response<SyResp<SyIpV6Resp>> response = call.execute();
                    // Only status 200 counts as success; any other code, even 204, goes to
                    // onFailure with the code in the message.
                    if (response.code() == 200) {
                        entityCallback.onResponse(response.body());
                    } else {
                        entityCallback.onFailure(call, new SyHttpIoException("resp code " + response.code()));
                    }
                } catch (Exception e) {
                    // Wraps any failure, including exceptions thrown inside onResponse, so the
                    // callback always receives exactly one gatherIp call.
                    entityCallback.onFailure(call, new SyHttpIoException(e));
                }
            }
        });
    }

    @Override
    public DownloadTool downloadFile(String url, File outFile) {
        // An empty or null URL returns null and starts nothing.
        if (TextUtils.isEmpty(url)) return null;
        int urlHash = url.hashCode();
        DownloadTool downloadTool = downloadMap.get(urlHash);
        // An unfinished tool for the same URL hash is returned as is, so a repeat call neither
        // starts a second download nor uses the new outFile.
        if (downloadTool == null || downloadTool.isDone()) {
            DownloadRunnable runnable = new DownloadRunnable(this, url, outFile);
            // Removing the entry on finish lets a later call for the same URL start a fresh
            // download.
            runnable.setOnTaskFinish(() -> downloadMap.remove(urlHash));
            downloadTool = new DownloadTool(runnable);
            downloadMap.put(urlHash, downloadTool);
        }
        return downloadTool;
    }

    /**
     * 将int的ip转换成我们习惯的ip
     */
    public String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Appends the UUID, app key and app secret from the message factory as headers on each request
     * that passes through it; it is not added by okHttpClient() here.
     */
    public static class DiyUUIDInterceptor implements Interceptor {

        private final BaseMessageFactory baseMessageFactory;

        public DiyUUIDInterceptor(BaseMessageFactory baseMessageFactory) {
            this.baseMessageFactory = baseMessageFactory;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // add() appends instead of replacing, so headers of the same name already on the
            // request are kept alongside the new ones.
            Headers headers = request.headers()
                    .newBuilder()
                    .add("sy_uuid", baseMessageFactory.localUUID())
                    .add("sy_app_key", baseMessageFactory.appKey())
                    .add("sy_app_secret", baseMessageFactory.appSecret())
                    .build();

            return chain.proceed(request.newBuilder().headers(headers).build());
        }
    }


}
