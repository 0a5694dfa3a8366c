/*
 * Builds an SdkInfo from the base and http helpers in UtilFactory and from android.os.Build. It
 * then attaches a flat string map that repeats those values and adds more, such as brand, board,
 * the UUID and the outer IP. Finally it passes the result to the callback. The callback runs at
 * most once, on the calling thread, and always with true and "success". An exception from a helper
 * in the main builder chain skips the callback and reaches the caller.
 */
package com.torritor.sy.sdk.core.fun.init;

import android.os.Build;
import android.util.Log;

import com.torritor.sy.sdk.core.factory.UtilFactory;

import java.util.HashMap;

public class SdkInfoModelImpl implements SdkInfoModel {
    private final UtilFactory utilFactory;

    public SdkInfoModelImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        Log.d("sy-SdkInfoModelImpl", "getSDkInfo: start");
        // oaid is read once into a local before the builder chain, and the chain then uses that
        // local. setSdkExtra calls oaid() again for the map.
        String oaid = utilFactory.base().oaid();
        SdkInfo info = new SdkInfo().setAppKey(utilFactory.base().appKey())
                .setChannel(utilFactory.base().channelId())
                .setInIp(utilFactory.http().ip())
                .setDeviceType(Build.MODEL)
                .setNetwork(utilFactory.http().netWorkType())
                .setOp(utilFactory.http().getOperator())
                .setOs("android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setGameVersion(utilFactory.base().getAppVersionName())
                .setSdkVersion(utilFactory.base().getSdkVersion())
                .setIdfv("null")
                .setAndroidId(utilFactory.base().androidId())
                .setImei(utilFactory.base().imei())
                .setIdfa("null")
                .setOaid(oaid);

        // Runs after the builder chain, so helper values in the map come from a second round of
        // calls.
        setSdkExtra(info);
        Log.i("sy-SdkInfoModelImpl", "getSDkInfo: " + info.toString());

        // Nothing before this line calls the callback with false, so a failure in the builder
        // chain reaches the caller as an exception instead.
        callback.loadMsg(true, info, "success");
    }

    private void setSdkExtra(SdkInfo info) {
        HashMap<String, String> map = new HashMap<>();
        try {
            map.put("appKey", utilFactory.base().appKey());
            map.put("appVersionName", utilFactory.base().getAppVersionName());
            map.put("packageName", utilFactory.base().getPackageName());
            map.put("appName", utilFactory.base().appName());

            map.put("onip", utilFactory.http().outerNetIp());
            map.put("inip", utilFactory.http().ip());
            map.put("network", utilFactory.http().netWorkType());
            map.put("op", utilFactory.http().getOperator());

            map.put("os", "android");
            map.put("uuid", utilFactory.base().localUUID());
            map.put("childOs", "null");
            map.put("osVersion", Build.VERSION.RELEASE);
            map.put("androidId", utilFactory.base().androidId());
            map.put("imei", utilFactory.base().imei());
            map.put("oaid", utilFactory.base().oaid());
            map.put("idfa", "null");
            map.put("idfv", "null");

            map.put("deviceType", Build.MODEL);

            map.put("brand", Build.BRAND);
            map.put("board", Build.BOARD);
            map.put("device", Build.DEVICE);
            map.put("hardware", Build.HARDWARE);
            map.put("product", Build.PRODUCT);
            // SDK_INT is an int, so it is turned into a string to fit the String-to-String map.
            // For example, 30 is stored as "30".
            map.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
            map.put("mac", "null");
            map.put("sdkVersion", utilFactory.base().getSdkVersion());
        } catch (Exception e) {
            Log.e("sy-SdkInfoModelImpl", "setSdkExtra: ", e);
        }
        info.setExtra(map);
    }
}
