/*
 * Mutable bean of device, network, build and identifier strings, together with the app key, the
 * channel and an extra string map. Every setter returns this, so the values can be filled in with
 * one chained expression, and any field left unset stays null. toString serializes the whole
 * object through AppUtil.toJson, so log output reflects the current values and not a copy made
 * earlier.
 */
package com.torritor.fx.sdk.core.entity;

import com.torritor.fx.sdk.core.utils.AppUtil;

import java.util.HashMap;

/**
 * 设备与sdk信息
 */
public class FxSdkInfo {
    /**
     * appKey and channel identify the app install; the fields after them describe the device, its
     * network and the software versions.
     */
    private String appKey;
    private String channel;
    private String inIp;
    private String deviceType;
    private String network;
    private String op;
    private String os;
    private String osVersion;
    private String gameVersion;
    private String sdkVersion;
    private String idfv;
    /**
     * Device identifiers; any of them stays null when the caller has none to set.
     */
    private String androidId;
    private String imei;
    private String idfa;
    private String oaid;
    /**
     * Has only a setter. The map is stored as given, not copied, so changes the caller makes later
     * show up here.
     */
    private HashMap<String, String> extra;

    public String getAppKey() {
        return appKey;
    }

    /**
     * Example: new FxSdkInfo().setAppKey(k).setChannel(c) returns the same instance from each
     * call, with both fields set.
     */
    public FxSdkInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public FxSdkInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getInIp() {
        return inIp;
    }

    public FxSdkInfo setInIp(String inIp) {
        this.inIp = inIp;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public FxSdkInfo setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public FxSdkInfo setNetwork(String network) {
        this.network = network;
        return this;
    }

    public String getOp() {
        return op;
    }

    public FxSdkInfo setOp(String op) {
        this.op = op;
        return this;
    }

    public String getOs() {
        return os;
    }

    public FxSdkInfo setOs(String os) {
        this.os = os;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public FxSdkInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public FxSdkInfo setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public FxSdkInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getIdfv() {
        return idfv;
    }

    public FxSdkInfo setIdfv(String idfv) {
        this.idfv = idfv;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public FxSdkInfo setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public FxSdkInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getIdfa() {
        return idfa;
    }

    public FxSdkInfo setIdfa(String idfa) {
        this.idfa = idfa;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public FxSdkInfo setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public FxSdkInfo setExtra(HashMap<String, String> extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public String toString() {
        // Puts the class name in front of the JSON text so log lines show which type was printed;
        // how null fields appear depends on AppUtil.toJson.
        return "FxSdkInfo" + AppUtil.toJson(this);
    }
}
