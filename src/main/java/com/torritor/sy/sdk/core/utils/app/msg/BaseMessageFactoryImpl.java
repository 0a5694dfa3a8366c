/*
 * Collects app and device identifiers (app key and secret, OAID, IMEI, Android ID, WLAN MAC,
 * channel, version data) and bundles them into a report map or JSON string. Callers should use the
 * proxy returned by make(), which reads methods marked @SpCache through the global shared
 * preferences and logs invocation errors instead of throwing them. OAID lookup is asynchronous:
 * syncOAID queues callbacks under callbackLock, performOAIDRequest asks the Cps, CustomOaid and
 * device2 sources, handleOAIDResult caches the first valid value and notifies the queue, and a
 * delayed timeout task releases waiting callbacks with "null". Emulator detection and IMEI are
 * stored in preferences once computed.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.RequestPermissionCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.channel.ChannelMessage;
import com.torritor.sy.sdk.core.plugin.custom.oaid.CustomOaid;
import com.torritor.sy.sdk.core.utils.MapUtil;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorCheckUtil;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorUtils;
import com.torritor.sy.sdk.core.utils.emulator.SimulatorTool;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.meituan.android.walle.WalleChannelReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import site.leojay.yw.utils.mdid2.Device2;
import site.leojay.yw.utils.mdid2.DeviceException;

public class BaseMessageFactoryImpl implements BaseMessageFactory {
    public static final String TAG = "sy-base";
    public static final String SDK_VERSION = "4.6.19";
    public static final String DEFAULT_EMPTY = "null";
    public static final String LOCAL_UUID = "local_uuid";

    public static final String SP_EMULATOR_KEY = "cache_emulator";
    public static final String ANDROID_ID = "android_id";
    private static final long OAID_TIMEOUT_MS = 10000; // 10秒超时
    /**
     * Pattern used by the OAID checks is not referenced elsewhere in this class; validity goes
     * through CustomOaid.isOAIDValid.
     */
    private static final Pattern OAID_PATTERN = Pattern.compile("[0\\-_]+");

    public static final String CHANNEL_ID_CACHE_KEY = "channel_id";
    public static final String SP_CACHE_OAID_KEY = "cache_oaid";
    public static final String SP_CACHE_IMEI_KEY = "cache_imei";
    public static final String APP_NAME = "app_name";

    public static final String META_DATA_KEY_YW_APP_KEY = "sy_app_key";
    public static final String META_DATA_KEY_APP_SECRET = "sy_app_secret";

    /**
     * Pending OAID callbacks; read and written only while holding callbackLock, and emptied each
     * time notifyCallback runs.
     */
    private final List<RequestOAIDCallback> callbackList = new ArrayList<>();
    private final Object callbackLock = new Object();
    private volatile boolean isOAIDRequesting = false;
    private volatile String currentOAID = null;
    //请求时间戳（用于超时判断和日志计算）
    private volatile long currentRequestStartTime = 0;
    //超时任务（仅保留处理超时的任务）
    private Runnable timeoutRunnable;
    private final UtilFactory utilFactory;
    private final Device2 device2;
    private boolean isCertInit = false;
    private boolean isSDKLogOn = true;
    private SyHandler timeoutHandler;

    /**
     * Device2 gets a certificate supplier and a listener that turns its internal errors into
     * warnings, so OAID failures never reach the caller.
     */
    public BaseMessageFactoryImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        device2 = new Device2();
        device2.setCertContentInvoke(new DeviceCertContent(utilFactory));
        device2.setThrowableListener(e -> Log.w(TAG, "device2(OAID) throw: " + e.getMessage(), e));
        timeoutHandler = SyGlobalUtils.syUtil().newAsyncHandler("oaid-timeout");
    }

    public static BaseMessageFactory make(UtilFactory utilFactory) {
        return make(new BaseMessageFactoryImpl(utilFactory));
    }

    public static BaseMessageFactory make(BaseMessageFactoryImpl impl) {
        // Registering the real object lets lifecycle-annotated methods such as initForActivity
        // fire even though callers only hold the proxy.
        SyGlobalUtils.instance().registerLifecycle(impl);
        // The stack is captured once, when make() runs, not on each call. The "err_line" block in
        // the error log therefore shows the path that created the proxy, limited to "com.torritor"
        // frames.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return Auto.proxy(BaseMessageFactory.class, (proxy, method, args) -> {
            Object result = null;
            StringBuilder errLine = new StringBuilder("err_line:");
            try {
                final Method declaredMethod;
                // The interface method is matched against a public method of this class with the
                // same signature; if none exists, getMethod throws and the catch below logs it and
                // returns null.
                if (method.getParameterTypes().length > 0) {
                    declaredMethod = BaseMessageFactoryImpl.class.getMethod(method.getName(), method.getParameterTypes());
                } else {
                    declaredMethod = BaseMessageFactoryImpl.class.getMethod(method.getName());
                }
                if (declaredMethod.isAnnotationPresent(SpCache.class)) {
                    final SpCache spCache = declaredMethod.getAnnotation(SpCache.class);
                    final String emptyDefault = spCache.emptyDefault();
                    final String cachedValue = SyGlobalUtils.syUtil().activity().globalSP().getString(spCache.value(), emptyDefault);
                    switch (spCache.type()) {
                        // Reads the cache first. Only an empty or emptyDefault value causes a real
                        // call, and String.valueOf stores a null result as the text "null".
                        case FIRST_CACHE:
                            if (TextUtils.isEmpty(cachedValue) || emptyDefault.equals(cachedValue)) {
                                result = Auto.methodInvoke(impl, method, args);
                                SyGlobalUtils.syUtil().activity().globalSP().edit().putString(spCache.value(), String.valueOf(result)).apply();
                            } else {
                                result = cachedValue;
                            }
                            break;
                        // Calls the method every time. An empty or emptyDefault result falls back
                        // to the stored value; a new value is written only when it differs from
                        // the stored one. Example with emptyDefault "null": the method returns
                        // "null" with "abc" stored, so "abc" is returned; it returns "xyz" with
                        // "abc" stored, so "xyz" is stored and returned.
                        case FIRST_INVOKE:
                            result = Auto.methodInvoke(impl, method, args);
                            if (result == null || TextUtils.isEmpty(result.toString()) || emptyDefault.equals(result.toString())) {
                                result = cachedValue;
                                break;
                            }
                            if (cachedValue == null || cachedValue.equals(String.valueOf(result))) {
                                break;
                            }
                            SyGlobalUtils.syUtil().activity().putSp(spCache.value(), String.valueOf(result));
                            break;
                        default:
                            break;
                    }
                } else {
                    result = Auto.methodInvoke(impl, method, args);
                }
            } catch (Exception e) {
                try {
                    // Only the captured "com.torritor" frames are appended, each formatted as
                    // class.method(file:line).
                    for (StackTraceElement element : stackTrace) {
                        if (element.getClassName().startsWith("com.torritor")) {
                            errLine.append(String.format(Locale.CHINA, "\n%s.%s(%s:%d)", element.getClassName(), element.getMethodName(), element.getFileName(), element.getLineNumber()));
                        }
                    }
                } catch (Exception ignored) {

                }
                // The failure is logged and the handler returns the null result, so callers get
                // null instead of an exception.
                Log.e(TAG, "base factory invoke error is " + method.getName() + " for " + errLine.toString(), e);
            }
            return result;
        });
    }

    @Override
    public void init(Application application) {
        // Going through base() generates and stores the local UUID at startup, before any report
        // needs it.
        utilFactory.base().localUUID();
        try {
            // Throwable is caught so that a failing device-ID library cannot stop application
            // start-up.
            device2.init(application);
            Log.d(TAG, "init: 设备ID获取初始化");
        } catch (Throwable e) {
            Log.e(TAG, "init: MDID 初始化异常", e);
        }
    }

    @SyLifecycle(SyLifeType.initActivity)
    public void initForActivity(Activity activity) {
        Log.d(TAG, "base-initForActivity: ");
        oaid();
    }


    @Override
    public String appKey() {
        return utilFactory.activity().getMetaData(utilFactory.metaDataName().appKeyName(), "");
    }

    @Override
    public String appKeyVersion() {
        // Example: app key "abc" with no version meta-data gives "abc_version_1".
        return appKey() + "_version_" + utilFactory.activity().getMetaData(utilFactory.metaDataName().appKeyVersion(), "1");
    }

    @Override
    public String appSecret() {
        return utilFactory.activity().getMetaData(utilFactory.metaDataName().appSecretName(), "");
    }

    @Override
    public String oaid() {
        String oaid = utilFactory.activity().globalSP().getString(SP_CACHE_OAID_KEY, DEFAULT_EMPTY);
        if (TextUtils.isEmpty(oaid) || DEFAULT_EMPTY.equals(oaid)) {
            syncOAID(ignored -> {
            });
        }
        Log.d(TAG, "oaid: " + oaid);
        // Setting the meta-data flag SY_HANDLER_PRINT_STACK to "true" logs who asked for the OAID.
        if ("true".equals(SyGlobalUtils.syUtil().getMetaData("SY_HANDLER_PRINT_STACK", "false"))) {
            Log.d(TAG, "获取oaid请求路径: \n" + SyHandler.makeStackTraceMessage(Thread.currentThread().getStackTrace()));
        }
        return oaid;
    }

    @Override
    public void syncOAID(RequestOAIDCallback callback) {
        Log.d(TAG, "syncOAID: 开始处理OAID请求");
        if (timeoutHandler == null) {
            // The handler is created lazily again here in case construction left it null;
            // startTimeoutMonitor otherwise skips the timeout.
            timeoutHandler = utilFactory.async().newAsyncHandler("oaid-timeout");
        }
        String spOAID = utilFactory.activity().globalSP().getString(SP_CACHE_OAID_KEY, DEFAULT_EMPTY);
        if (CustomOaid.isOAIDValid(spOAID)) {
            Log.i(TAG, "get oaid from sp: " + spOAID);
            if (null != callback) {
                callback.invoke(spOAID);
            }
            return;
        }

        // Check, enqueue and request flags change together under one lock, so a concurrent result
        // or timeout cannot clear the queue between them.
        synchronized (callbackLock) {
            // 第一次校验
            if (currentOAID != null && CustomOaid.isOAIDValid(currentOAID)) {
                Log.i(TAG, "currentOAID: " + currentOAID);
                if (callback != null) callback.invoke(currentOAID);
                return;
            }

            final boolean isInserted = addCallback(callback);

            // 如果已经在请求中，不重复发起（除非超过规定时间）
            if (isOAIDRequesting) {
                final long passTme = System.currentTimeMillis() - currentRequestStartTime;
                if (passTme > OAID_TIMEOUT_MS - 2000) {
                    Log.w(TAG, "isOAIDRequesting: " + (OAID_TIMEOUT_MS - passTme) + "ms  restart timeout monitor");
                } else {
                    Log.d(TAG, "isOAIDRequesting: " + (OAID_TIMEOUT_MS - passTme) + "ms");
                    return;
                }
            }


            // 标记请求开始
            isOAIDRequesting = true;
            currentRequestStartTime = System.currentTimeMillis();

            // 启动新的超时监控
            if (isInserted || !callbackList.isEmpty()) {
                startTimeoutMonitor();
            }
        }

        // Called outside the lock because the sources may call handleOAIDResult, which takes
        // callbackLock, from other threads.
        performOAIDRequest();
    }


    /**
     * Java monitors are reentrant, so this runs safely from handleOAIDResult and from the timeout
     * task, which already hold callbackLock. Listeners run while the lock is held; an exception in
     * one is logged so the others still get the value.
     */
    private void notifyCallback(String oaid) {
        synchronized (callbackLock) {
            // 取消超时任务
            if (timeoutHandler != null && timeoutRunnable != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }

            // 通知所有回调
            Log.d(TAG, "notifyCallback: 通知 "+ callbackList.size() +" 个回调，OAID: " + oaid);
            for (RequestOAIDCallback listener : callbackList) {
                if (listener != null) {
                    try {
                        listener.invoke(oaid);
                    } catch (Exception e) {
                        Log.e(TAG, "notifyCallback error", e);
                    }
                }
            }
            callbackList.clear();

            // 重置状态
            isOAIDRequesting = false;
            // Storing the delivered value lets later syncOAID calls answer at once, provided
            // CustomOaid.isOAIDValid accepts it.
            currentOAID = oaid;
        }
    }

    /**
     * 添加回调（自动去重）
     */
    private boolean addCallback(RequestOAIDCallback callback) {
        // A null callback is not queued; the false result tells syncOAID that nothing was added.
        if (callback == null) return false;

        synchronized (callbackLock) {
            // 检查是否已存在相同的回调
            for (RequestOAIDCallback existing : callbackList) {
                // Compares references, so two different lambdas with the same body are both kept.
                if (existing == callback) {
                    Log.d(TAG, "addCallback repeated callback: " + callback);
                    return false;
                }
            }
            callbackList.add(callback);
            Log.d(TAG, "addCallback size: " + callbackList.size());
            return true;
        }
    }

    /**
     * 启动超时监控
     */
    private void startTimeoutMonitor() {
        if (timeoutHandler == null) {
            Log.w(TAG, "startTimeoutMonitor timeoutHandler is null");
            return;
        }
        // 先取消之前的超时任务
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        // 记录当前请求的开始时间，用于判断任务是否过时
        final long thisRequestStartTime = currentRequestStartTime;
        // 创建新的超时任务（确保与当前请求关联）
        timeoutRunnable = () -> {
            synchronized (callbackLock) {
                // 检查是否还是当前任务（防止过时任务误执行）
                if (thisRequestStartTime != currentRequestStartTime) {
                    Log.d(TAG, "超时任务已过时，跳过处理");
                    return;
                }
                // 检查是否还在等待结果
                if (callbackList != null && !callbackList.isEmpty() && !CustomOaid.isOAIDValid(currentOAID)) {
                    Log.w(TAG, "OAID timeout notifyCallback: "+ callbackList.size());
                    notifyCallback(DEFAULT_EMPTY); // 超时返回null
                }
            }
        };
        // 延迟执行超时任务
        timeoutHandler.postDelayed(timeoutRunnable, OAID_TIMEOUT_MS);
        Log.d(TAG, "startTimeoutMonitor: " + OAID_TIMEOUT_MS + "ms");
    }

    /**
     * Sources are tried in order. If Cps is live and takes the request, nothing else is asked.
     * Otherwise CustomOaid and device2 are both started, because the CustomOaid result is only
     * logged. Every source reports through handleOAIDResult, which keeps only valid values.
     */
    private void performOAIDRequest() {
        Log.d(TAG, "performOAIDRequest");
        if (Cps.isLive()) {
            boolean intercepted = Cps.singleInstance().oaidIntercept(oaid -> {
                Log.i(TAG, "cps Oaid ： " + oaid);
                handleOAIDResult(oaid);
            });
            if (intercepted) {
                Log.i(TAG, "Use cps get Oaid");
                return;
            }
        }

        try {
            final boolean customIntercept = CustomOaid.safeOaidIntercept(oaid -> {
                Log.i(TAG, "CustomOaid safeOaidIntercept: " + oaid);
                handleOAIDResult(oaid);
            });
            Log.i(TAG, "customIntercept: " + customIntercept);

            device2.getOaid(utilFactory.application(), oaid -> {
                Log.d(TAG, "通信院oaid: " + oaid);
                // The raw value from device2 is stored under "cache_pt_oaid" before it is
                // validated, so even values rejected below are kept there.
                utilFactory.activity().putSp("cache_pt_oaid", oaid);
                handleOAIDResult(oaid);
            }, throwable -> {
                if (throwable instanceof DeviceException) {
                    DeviceException deviceException = (DeviceException) throwable;
                    Log.w(TAG, String.format("syncOAID:（%s） %s", deviceException.getErrorType().name(), deviceException.getMessage()));
                }
                // Failure is reported as "null", which handleOAIDResult ignores; waiting callbacks
                // are then released only by another source or by the timeout.
                handleOAIDResult(DEFAULT_EMPTY);
            });
        } catch (Throwable err) {
            Log.e(TAG, String.format("syncOAID 获取异常: %s", err.getMessage()));
            handleOAIDResult(DEFAULT_EMPTY);
        }
    }

    /**
     * 处理OAID获取结果
     */
    private void handleOAIDResult(String oaid) {
        Log.d(TAG, "handleOAIDResult: " + oaid);
        synchronized (callbackLock) {
            // 校验OAID是否有效
            if (CustomOaid.isOAIDValid(oaid)) {
                // 有效结果：缓存并通知所有回调
                utilFactory.activity().putSp(SP_CACHE_OAID_KEY, oaid);
                notifyCallback(oaid);
            } else {
                // 无效结果：不立即通知，等待超时或其他有效结果
                Log.w(TAG, "无效OAID: " + oaid + "，等待超时处理或其他有效结果");
            }
        }
    }

    @Override
    public String imei() {
        String imei = utilFactory.activity().globalSP().getString(SP_CACHE_IMEI_KEY, DEFAULT_EMPTY);
        if (isEmulator() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(imei) || DEFAULT_EMPTY.equals(imei)) {
                imei = getIMEIImpl();
                utilFactory.activity().putSp(SP_CACHE_IMEI_KEY, imei);
                Log.d(TAG, "getIMEI: 初始化 imei ：" + imei);
            }
        } else {
            imei = DEFAULT_EMPTY;
        }
        return imei;
    }

    @Override
    public String deviceId() {
        final Application application = utilFactory.application();
        String deviceId;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (isEmulator()) {
                deviceId = imei();
            } else if (ActivityCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceId = oaid();
            } else {
                //获取手机的imei作为设备号
                deviceId = imei();
                if (TextUtils.isEmpty(deviceId) || "unknown".equals(deviceId) || DEFAULT_EMPTY.equals(deviceId)) {
                    deviceId = utilFactory.base().oaid();
                }
            }
        } else {
            deviceId = utilFactory.base().oaid();
        }
        if (TextUtils.isEmpty(deviceId) || DEFAULT_EMPTY.equals(deviceId)) {
            deviceId = "unknown";
        }
        return deviceId;
    }

    /**
     * Up to P, the IMEI is read directly when READ_PHONE_STATE is granted. From Q on, the
     * permission is requested from the current activity and this call still returns "null"; the
     * callback only logs.
     */
    private String getIMEIImpl() {
        if (AppMarket.isReadSystemParamsIntercept()) {
            return DEFAULT_EMPTY;
        }
        final Application application = utilFactory.application();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (application != null && ActivityCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    final String deviceId = getEmulturImei(application);
                    if (deviceId != null) return deviceId;
                } catch (Exception e) {
                    Log.e(TAG, "getIMEIImpl: 获取异常", e);
                }
            } else {
                Log.d(TAG, "getIMEIImpl: 无权限");
            }
        } else {
            Activity activity = utilFactory.activity().getCurrentValidActivity();
            utilFactory.perm().reqPerm(activity, new String[]{
                    Manifest.permission.READ_PHONE_STATE
            }, new RequestPermissionCallback() {
                @Override
                public void callback(boolean isReq) {
                    if (isReq) {
                        Log.i(TAG, "reqPerm: 获取IMEI权限");
                    } else {
                        Log.i(TAG, "reqPerm: 无法获取IMEI");
                    }
                }

            });
        }

        return DEFAULT_EMPTY;
    }

    /**
     * The default slot is read first; a null or 14-character ID makes it read slot 1. A null or
     * empty final value is returned as null so the caller can fall back.
     */
    private String getEmulturImei(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        if (deviceId == null || deviceId.length() == 14) {
            deviceId = telephonyManager.getDeviceId(1);
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return null;
        }
        Log.d(TAG, "getIMEIImpl: 获取到的imei" + deviceId);
        return deviceId;
    }

    /**
     * Returns 2 when the SIM operator code equals one of the five listed values and 1 otherwise,
     * including when no SIM is present.
     */
    private int getPhoneType(Context context) {
        //SIM卡运营商:
        TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = iPhoneManager.getSimOperator();
        if ("46003".equals(IMSI) || "46005".equals(IMSI) || "46011".equals(IMSI) || "45502".equals(IMSI) || "45507".equals(IMSI)) {
            return 2;
        }
        return 1;
    }


    @SpCache(LOCAL_UUID)
    @Override
    public String localUUID() {
        return UUID.randomUUID().toString();
    }

    @SpCache(ANDROID_ID)
    @Override
    public String androidId() {
        if (AppMarket.isReadSystemParamsIntercept()) {
            return DEFAULT_EMPTY;
        }
        // Returns "null" when the app market plugin blocks reading system parameters, so callers
        // must handle that value as well as a real ID.
        String android_id = Settings.System.getString(utilFactory.application().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d(TAG, "androidId: " + android_id);
        return android_id;
    }

    @Override
    public String wlanMac() {
        if (AppMarket.isReadSystemParamsIntercept()) {
            return DEFAULT_EMPTY;
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] addrBytes = networkInterface.getHardwareAddress();
                if (addrBytes == null) return "";
                StringBuilder addrStr = new StringBuilder();
                for (byte b : addrBytes) {
                    // Each byte becomes two uppercase hex digits and a colon; %02X on a byte
                    // prints it unsigned, so bytes {0x0A, 0xAB} give "0A:AB:", and the trailing
                    // colon is removed below.
                    addrStr.append(String.format("%02X:", b));
                }
                if (addrStr.length() > 0) {
                    addrStr.deleteCharAt(addrStr.length() - 1);
                }
                return addrStr.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "00:00:00:00:00:00";
    }

    @Override
    public String deviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // The prefix check is case-sensitive. Example: maker "abc" with model "abc X1" gives "Abc
        // X1", while model "X1" gives "Abc X1" by joining the two.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Empty or null input gives "", and only the first character is ever changed.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        final char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @SpCache(value = CHANNEL_ID_CACHE_KEY, type = SpCache.CacheType.FIRST_INVOKE, emptyDefault = DEFAULT_EMPTY)
    @Override
    public String channelId() {
        // Lookup order: a third-platform app market channel, then the ChannelMessage override,
        // then the channel written into the APK. If every source yields nothing, "null" comes back
        // and the FIRST_INVOKE cache substitutes the stored channel.
        String channelId = "null";
        if (AppMarket.isLive() && AppMarket.config().isThirdPlatform()) {
            String thirdChannel = AppMarket.singleInstance().channelIntercept();
            if (TextUtils.isEmpty(thirdChannel)) {
                return DEFAULT_EMPTY;
            }
            return thirdChannel.trim();
        }
        if (ChannelMessage.isIntercept()) {
            return ChannelMessage.instance().channel().trim();
        }
        try {
            // Any exception from the reader is printed and leaves channelId at "null".
            String channel = WalleChannelReader.getChannel(utilFactory.application(), DEFAULT_EMPTY);
            channelId = !TextUtils.isEmpty(channel) ? channel : channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelId.trim();
    }

    @SpCache(APP_NAME)
    @Override
    public String appName() {
        Application context = utilFactory.application();
        String appName;
        try {
            // If the label resource is missing, the plain label is used; String.valueOf turns a
            // null label into "null".
            appName = context.getResources().getString(context.getApplicationInfo().labelRes);
        } catch (Resources.NotFoundException e) {
            appName = String.valueOf(context.getApplicationInfo().nonLocalizedLabel);
        }
        return appName;
    }

    @Override
    public int getSdkStatus() {
        // Meta-data that is not a number is logged and treated as status 1, the same as when the
        // key is absent.
        String sdkStatus = utilFactory.activity().getMetaData(utilFactory.metaDataName().sdkStatusName(), "1");
        try {
            return Integer.parseInt(sdkStatus);
        } catch (NumberFormatException e) {
            Log.e(TAG, "getSdkStatus: 异常渠道参数 >>" + sdkStatus, e);
            return 1;
        }
    }

    @Override
    public String getAppVersionName() {
        // "0.0.0" is returned only when the package lookup fails.
        String versionName = "0.0.0";
        try {
            final Application application = utilFactory.application();
            PackageManager packageManager = application.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppVersion: 获取App版本异常", e);
        }
        return versionName;
    }

    @Override
    public String getPackageName() {
        final String packageName;
        try {
            packageName = utilFactory.application().getPackageName();
        } catch (Exception e) {
            Log.e(TAG, "getPackageName: 获取包名异常", e);
            return DEFAULT_EMPTY;
        }
        return packageName;
    }

    @Override
    public int getAppVersionCode() {
        int versionCode = 0;
        try {
            final Application application = utilFactory.application();
            PackageManager packageManager = application.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppVersion: 获取App版本异常", e);
        }
        return versionCode;
    }

    @Override
    public boolean isPad() {
        final Application application = utilFactory.application();
        // True for LARGE and XLARGE screens, because the masked size constants increase with
        // screen size.
        return (application.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public Point ResolutionRatio(Activity activity) {
        Point size = new Point();
        // getRealSize includes the system bars, so this is the full physical display rather than
        // the app window.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    @Override
    public String oaIdForUUID() {
        String oaid = oaid();
        if (TextUtils.isEmpty(oaid) || DEFAULT_EMPTY.equals(oaid)) return DEFAULT_EMPTY;
        // Both halves of the UUID come from the same String hash, so one OAID always maps to the
        // same UUID text; a missing OAID gives "null" instead.
        return new UUID(oaid.hashCode(), oaid.hashCode()).toString();
    }

    @Override
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public boolean isEmulator() {
        // Preference value -1 means not yet checked; once 0 or 1 is stored, later calls return it
        // without detecting again.
        final int emulator = utilFactory.activity().globalSP().getInt(SP_EMULATOR_KEY, -1);
        if (emulator == 1 || emulator == 0) {
            return emulator == 1;
        }
        int is_emulator = 0;
        // 第一步
        try {
            // The callback passed here does nothing, so only the boolean returned right away is
            // used.
            boolean propertyEmulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(utilFactory.application(), isEmulator -> {
            });
            is_emulator = propertyEmulator ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            is_emulator = EmulatorUtils.isEmulator(utilFactory.application()) ? 1 : 0;
        }

        // 第二步
        if (is_emulator == 0) {
            is_emulator = EmulatorUtils.isEmulator(utilFactory.application()) ? 1 : 0;
        }

        // 第三步
        if (is_emulator == 0) {
            is_emulator = SimulatorTool.instance().simulator(utilFactory.application(), -1) ? 1 : 0;
        }
        // The result is stored permanently as 0 or 1, so these checks run at most once per install
        // unless the preference is cleared.
        utilFactory.activity().putSp(SP_EMULATOR_KEY, is_emulator);
        return is_emulator == 1;
    }

    @Override
    public String getExtraData() {
        // Serialises the same map that getExtraDataMap builds, using the shared Gson instance from
        // utilFactory.
        return utilFactory.gson().toJson(getExtraDataMap());
    }

    @Override
    public Map<String, String> getExtraDataMap() {
        final String android_id = utilFactory.base().androidId();
        final boolean emulator = isEmulator();
        MapUtil.Builder builder = MapUtil.builder();
        RoleMessage roleMessage = SyGlobalUtils.event().getRoleMessage();
        if (roleMessage != null) {
            builder.put("role_id", roleMessage.getRoleId())
                    .put("role_name", roleMessage.getRoleName())
                    .put("level", String.valueOf(roleMessage.getLevel()))
                    .put("guild", roleMessage.getGuild())
                    .put("battle_power", String.valueOf(roleMessage.getBattlePower()))
                    .put("total_recharge", String.valueOf(roleMessage.getTotalRecharge()))
                    .put("access_token", roleMessage.getAccessToken())
                    .put("vip_level", String.valueOf(roleMessage.getVipLevel()));
        }
        return builder.put("android_sdk_level", getSdkVersion())
                .put("android_version", Build.VERSION.RELEASE)
                .put("device_name", Build.MODEL)
                .put("wifiname", utilFactory.http().getWifiName())
                .put("system_proprety", String.valueOf(emulator ? 2 : 0))
                .put("system_property", String.valueOf(emulator ? 2 : 0))
                .put("device_id", deviceId())
                .put("device_brand", DeviceUtils.getManufacturer())
                .put("device_id_second", android_id)
                .put("device_type", Build.MODEL)
                .put("network", utilFactory.http().netWorkType())
                .put("op", utilFactory.http().getOperator())
                .put("os", "android")
                .put("os_version", Build.VERSION.RELEASE)
                .put("device_time", String.valueOf(System.currentTimeMillis()))
                .put("time", String.valueOf(System.currentTimeMillis()))
                .put("app_id", appKey())
                .put("game_version", getAppVersionName())
                .put("sdk_version", getSdkVersion())
                .put("apk_maven_version", "3.3.09")
                .put("android_uuid", SyGlobalUtils.syUtil().base().localUUID())
                .put("oaid", oaid())
                .put("imei", imei())
                .put("jh_channel", channelId())
                .put("channel_id", channelId())
                .put("android_id", TextUtils.isEmpty(android_id) ? "" : android_id)
                .put("appkey", appKey())
                .put("ip_addr", utilFactory.http().ip())
                .put("client_ip", utilFactory.http().outerNetIp())
                .build();
    }

    @Override
    public void constructorInit() {

    }

    /**
     * Each line is written back with '\n', so the text always ends with a newline; a missing or
     * unreadable asset gives "".
     */
    public String loadPemFromAssetFile(Context context, final String assetFileName) {
        try (InputStream is = context.getAssets().open(assetFileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * Builds the name "<package>.cert.pem"; when PackageInfo cannot be found, the name comes from
     * the context's own package name instead.
     */
    private String getOaidPem() {
        PackageManager pm = utilFactory.application().getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(utilFactory.application().getPackageName(), 0);
            Log.d(TAG, "PackageInfo返回包名" + pi.packageName);
            return pi.packageName + ".cert.pem";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "mContext.getPackageName返回包名");
            return utilFactory.application().getPackageName() + ".cert.pem";
        }
    }

    @Override
    public String getSdkVersion() {
        return SDK_VERSION;
    }

}
