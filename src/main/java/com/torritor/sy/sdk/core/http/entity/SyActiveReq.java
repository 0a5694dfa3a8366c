/*
 * Carries the device, app and user fields that LogApi.active and LogApi.reportTutorialFinsih post
 * as a JSON body, with SerializedName mapping each field to its wire key. Every setter returns
 * this, so a request is built in one chain, such as new
 * SyActiveReq().setWhat(...).setAppKey(...).setOs(...). With Gson's default settings, a String or
 * Integer field left null is left out of the JSON. The primitive isTablet is always written, as
 * false when unset.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class SyActiveReq {

    @SerializedName("what")
    private String what;

    @SerializedName("appid")
    private String appId;

    @SerializedName("bundleid")
    private String bundleId;

    @SerializedName("channelid")
    private String channelId;

    /**
     * The androidid key here and the android_id key further down are separate keys, backed by
     * androidId and androidId2. Filling one does not fill the other, so both setters must be
     * called to send both.
     */
    @SerializedName("androidid")
    private String androidId;

    @SerializedName("imei")
    private String imei;

    @SerializedName("android_uuid")//uuid4
    private String androidUuid;

    @SerializedName("mac")
    private String mac;

    @SerializedName("idfv")
    private String idfv;

    @SerializedName("devicetype")
    private String deviceType;

    @SerializedName("op")
    private String op;

    /**
     * The network code is sent as a JSON string, so code 4 goes out as "4" rather than the number
     * 4.
     */
    @SerializedName("network")
    private String network;//0: NONE网络 1:4G网络 2:3G网络 3:2G网络 4:WIFI网络 5:未知网络

    @SerializedName("wifiname")
    private String wifiName;

    @SerializedName("inip")
    private String inIp;

    @SerializedName("osversion")
    private String osVersion;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * 0 移动
     * 99 ip
     */
    @SerializedName("interval_event")
    private String intervalEvent;

    /**
     * intervalTime is a boxed Integer while intervalEvent above is a String. Under Gson defaults,
     * leaving intervalTime null drops the key rather than sending 0.
     */
    @SerializedName("interval_time")
    private Integer intervalTime;

    @SerializedName("appkey")
    private String appKey;

    /**
     * Though it holds a version code, it is a String, so a value such as 120 is sent as "120".
     */
    @SerializedName("appkey_version_code")
    private String appkeyVersionCode;

    /**
     * A primitive boolean, so it cannot be absent, and an unset request reports istablet false.
     * The Java field name has no effect on the wire because SerializedName fixes the key.
     */
    @SerializedName("istablet")
    private boolean isTablet;

    @SerializedName("os")
    private String os;

    @SerializedName("device_brand")
    private String deviceBrand;

    /**
     * The uuid key is independent of android_uuid above, and setUuid and setAndroidUuid fill them
     * separately.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("jh_channel")
    private String jhChannel;

    @SerializedName("android_id")
    private String androidId2;

    @SerializedName("oaid")
    private String oaid;

    /**
     * A single String, so any structured extra data must already be serialized to text before
     * setExtraData. Gson then writes it as a quoted string, not as a nested object.
     */
    @SerializedName("extra_data")
    private String extraData;

    /**
     * userId and userName stay null unless set, and under Gson defaults that drops both keys from
     * the body.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String userName;

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public SyActiveReq setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return this;
    }

    public String getWhat() {
        return what;
    }

    public SyActiveReq setWhat(String what) {
        this.what = what;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public SyActiveReq setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SyActiveReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getBundleId() {
        return bundleId;
    }

    public SyActiveReq setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public SyActiveReq setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public SyActiveReq setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SyActiveReq setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getInIp() {
        return inIp;
    }

    public SyActiveReq setInIp(String inIp) {
        this.inIp = inIp;
        return this;
    }

    /**
     * The getter is isTablet() and the setter is setTablet, the usual boolean accessor pair. Gson
     * does not use them because it reads the field.
     */
    public boolean isTablet() {
        return isTablet;
    }

    public SyActiveReq setTablet(boolean tablet) {
        isTablet = tablet;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public SyActiveReq setNetwork(String network) {
        this.network = network;
        return this;
    }

    public String getOp() {
        return op;
    }

    public SyActiveReq setOp(String op) {
        this.op = op;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public SyActiveReq setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getWifiName() {
        return wifiName;
    }

    public SyActiveReq setWifiName(String wifiName) {
        this.wifiName = wifiName;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public SyActiveReq setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getIdfv() {
        return idfv;
    }

    public SyActiveReq setIdfv(String idfv) {
        this.idfv = idfv;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public SyActiveReq setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getOs() {
        return os;
    }

    public SyActiveReq setOs(String os) {
        this.os = os;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public SyActiveReq setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public String getAndroidUuid() {
        return androidUuid;
    }

    public SyActiveReq setAndroidUuid(String androidUuid) {
        this.androidUuid = androidUuid;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public SyActiveReq setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public SyActiveReq setJhChannel(String jhChannel) {
        this.jhChannel = jhChannel;
        return this;
    }

    /**
     * Reads the android_id value, not the androidid value that getAndroidId returns.
     */
    public String getAndroidId2() {
        return androidId2;
    }

    public SyActiveReq setAndroidId2(String androidId2) {
        this.androidId2 = androidId2;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyActiveReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppkeyVersionCode() {
        return appkeyVersionCode;
    }

    public SyActiveReq setAppkeyVersionCode(String appkeyVersionCode) {
        this.appkeyVersionCode = appkeyVersionCode;
        return this;
    }

    public String getIntervalEvent() {
        return intervalEvent;
    }

    public SyActiveReq setIntervalEvent(String intervalEvent) {
        this.intervalEvent = intervalEvent;
        return this;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    public SyActiveReq setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
        return this;
    }

    public String getExtraData() {
        return extraData;
    }

    public SyActiveReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public SyActiveReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public SyActiveReq setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
