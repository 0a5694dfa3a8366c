/*
 * Declares the device, app and SDK details a message builder can supply, such as keys,
 * identifiers, versions, names and screen size. It also declares init with the Application and
 * syncOAID, which delivers its outcome through a RequestOAIDCallback instead of a return value.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;

import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.UtilModule;

import java.util.Map;

public interface BaseMessageFactory extends UtilModule {

    String appKey();

    String appSecret();

    String appKeyVersion();

    String deviceId(); // 设备 ID

    String androidId(); // Android 设备 ID

    String imei(); // IMEI 号

    int getAppVersionCode(); // 应用版本号

    int getSdkStatus();

    String getAppVersionName(); // 应用版本名

    String getPackageName(); // 应用包名

    String getSdkVersion(); // 获取SDK版本

    String getDeviceName();

    String getExtraData();

    String localUUID();

    String oaIdForUUID();

    String oaid();

    void init(Application application);

    boolean isPad();

    Point ResolutionRatio(Activity context);

    String channelId();

    /**
     * Unlike oaid(), this reports through the callback, so callers must handle the result there
     * rather than from a returned string.
     */
    void syncOAID(RequestOAIDCallback requestOAIDCallback);

    Map<String, String> getExtraDataMap();

    String wlanMac();

    String appName();

    String deviceName();

}
