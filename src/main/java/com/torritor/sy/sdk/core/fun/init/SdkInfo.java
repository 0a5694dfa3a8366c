/*
 * A mutable bean that holds app, device, network and identifier values, plus a free-form string
 * map in extra. Each setter stores its argument and returns the same instance, so a caller can
 * fill every field in one chained expression, as SdkInfoModelImpl does. toString prints every
 * field except extra, so the map never appears in that text.
 */
package com.torritor.sy.sdk.core.fun.init;

import java.util.HashMap;

public class SdkInfo {
    /**
     * Read from the base helper's appKey(), the same value that is also copied into the extra map
     * under "appKey".
     */
    private String appKey;
    private String channel;
    /**
     * Filled from the http helper's ip(). The outer address from outerNetIp() goes only into
     * extra, under "onip".
     */
    private String inIp;
    private String deviceType;
    private String network;
    /**
     * Filled from the http helper's getOperator() and mirrored in extra under "op".
     */
    private String op;
    private String os;
    private String osVersion;
    private String gameVersion;
    private String sdkVersion;
    /**
     * SdkInfoModelImpl always sets this to the literal text "null", not a null reference, so a
     * check for null will not catch it; idfa gets the same value.
     */
    private String idfv;
    private String androidId;
    private String imei;
    private String idfa;
    private String oaid;
    /**
     * Holds the same map the caller passed in; setExtra does not copy it, so later changes to that
     * map show up through getExtra.
     */
    private HashMap<String,String> extra;

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public SdkInfo setExtra(HashMap<String, String> extra) {
        // Keeps the caller's map by reference. Anything holding the map can still change what this
        // SdkInfo reports.
        this.extra = extra;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SdkInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public SdkInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getInIp() {
        return inIp;
    }

    public SdkInfo setInIp(String inIp) {
        this.inIp = inIp;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SdkInfo setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public SdkInfo setNetwork(String network) {
        this.network = network;
        return this;
    }

    public String getOp() {
        return op;
    }

    public SdkInfo setOp(String op) {
        this.op = op;
        return this;
    }

    public String getOs() {
        return os;
    }

    public SdkInfo setOs(String os) {
        this.os = os;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public SdkInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public SdkInfo setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public SdkInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getIdfv() {
        return idfv;
    }

    public SdkInfo setIdfv(String idfv) {
        this.idfv = idfv;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public SdkInfo setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public SdkInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getIdfa() {
        return idfa;
    }

    public SdkInfo setIdfa(String idfa) {
        this.idfa = idfa;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public SdkInfo setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    /**
     * Fields that were never set print as null inside quotes, for example appKey='null'. There is
     * no text to show whether the value was a null reference or the string "null".
     */
    @Override
    public String toString() {
        return "SdkInfo{" +
                "appKey='" + appKey + '\'' +
                ", channel='" + channel + '\'' +
                ", inIp='" + inIp + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", network='" + network + '\'' +
                ", op='" + op + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", idfv='" + idfv + '\'' +
                ", androidId='" + androidId + '\'' +
                ", imei='" + imei + '\'' +
                ", idfa='" + idfa + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
