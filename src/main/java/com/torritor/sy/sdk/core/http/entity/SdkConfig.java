/*
 * Holds the per-game SDK settings that Gson fills from the data of the checkThirdSDK reply, with
 * SerializedName binding each field to its JSON key. Most fields are boxed Integers, so a key the
 * server omits leaves the field null. Unboxing such a field, as in getBoxStatus() == 1, then
 * throws NullPointerException. Some setters return this for chaining while others return void, so
 * a chain can only use the former.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class SdkConfig {

    @SerializedName("captcha_status")
    private Integer captchaStatus;//0-关闭 1-开启(html5使用)

    @SerializedName("ysdk_status")
    private Integer ySdkStatus;//0-关闭 1-开启ysdk

    /**
     * Boolean rather than a 0/1 Integer like its neighbours, so Gson expects a JSON true or false
     * for this key, and a plain number here fails parsing.
     */
    @SerializedName("use_ysdk_day_status")
    private Boolean useYSdkDayStatus;//使用切量ysdk

    @SerializedName("ysdk_day_status")
    private Integer ySdkDayStatus;//ysdk 切量展示比例

    @SerializedName("behavior_event_type")
    private Integer behaviorEventType;//0-新(本地) 1-旧(走网关) 2-仅快手

    @SerializedName("auto_login")
    private Integer autoLogin;//是否可自动登陆

    @SerializedName("box_status")
    private Integer boxStatus;//1开启 0关闭

    /**
     * The accessors are getpName and setpName, keeping the field's lowercase first letter. Gson
     * ignores them and reads the field directly.
     */
    @SerializedName("p_name")
    private String pName;

    @SerializedName("appname")
    private String appName;

    /**
     * ttID and ttChannelID are stored exactly as the server sends them, because this class does no
     * checking, so empty strings pass through unchanged.
     */
    @SerializedName("toutiao_id")
    private String ttID;

    @SerializedName("toutiao_plan")
    private String ttChannelID;

    @SerializedName("app_status")
    private Integer appStatus;

    /**
     * Gson builds a nested AirBubble from the float_bubble JSON object. If the key is absent,
     * getAirBubble returns null.
     */
    @SerializedName("float_bubble")
    private AirBubble airBubble;

    @SerializedName("game_page")
    private String gamePage;

    @SerializedName("login_type")
    private Integer loginType;//1原有1.5 2轻登陆 3免密登陆

    @SerializedName("wechat_type")
    private Integer wechatType;//0默认 1走授权 2微信登陆

    @SerializedName("os")
    private String os;//android lx ios

    @SerializedName("screen_orientation")
    private Integer screenOrientation;

    @SerializedName("screen_bangs")
    private Integer screenBangs;//1:左刘海 2:右刘海 3:双刘海

    @SerializedName("full_screen")
    private Integer fullScreen; // 0 不打开 1 打开

    /**
     * Kept as a String, unlike the Integer flags around it, so callers must compare it as text
     * rather than as a number.
     */
    @SerializedName("ks_oaid_enable")
    private String ksOaidEnable;

    @SerializedName("ios_lead")
    private Integer iosLead;//1展示 0不展示(H5)

    @SerializedName("notice_status")
    private Integer noticeStatus;//0-后台自有公告 1-仅使用vip30公告

    @SerializedName("pid")
    private Integer pid;//所在聚合id

    public String getKsOaidEnable() {
        return ksOaidEnable;
    }

    public SdkConfig setKsOaidEnable(String ksOaidEnable) {
        this.ksOaidEnable = ksOaidEnable;
        return this;
    }

    public String getTtID() {
        return ttID;
    }

    public SdkConfig setTtID(String ttID) {
        this.ttID = ttID;
        return this;
    }

    public String getTtChannelID() {
        return ttChannelID;
    }

    public SdkConfig setTtChannelID(String ttChannelID) {
        this.ttChannelID = ttChannelID;
        return this;
    }

    /**
     * When the key is missing this returns null, which matches none of the three documented
     * values, and a switch on it would throw NullPointerException.
     */
    public Integer getBehaviorEventType() {
        return behaviorEventType;
    }

    public void setBehaviorEventType(Integer behaviorEventType) {
        this.behaviorEventType = behaviorEventType;
    }

    public Integer getWechatType() {
        return wechatType;
    }

    public SdkConfig setWechatType(Integer wechatType) {
        this.wechatType = wechatType;
        return this;
    }

    public String getGamePage() {
        return gamePage;
    }

    public void setGamePage(String gamePage) {
        this.gamePage = gamePage;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public Integer getScreenBangs() {
        return screenBangs;
    }

    public void setScreenBangs(Integer screenBangs) {
        this.screenBangs = screenBangs;
    }

    public Integer getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(Integer screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * Returns the boxed Boolean, so if (getUseYSdkDayStatus()) throws when the key was absent from
     * the reply.
     */
    public Boolean getUseYSdkDayStatus() {
        return useYSdkDayStatus;
    }

    public void setUseYSdkDayStatus(Boolean useYSdkDayStatus) {
        this.useYSdkDayStatus = useYSdkDayStatus;
    }

    public Integer getySdkDayStatus() {
        return ySdkDayStatus;
    }

    public void setySdkDayStatus(Integer ySdkDayStatus) {
        this.ySdkDayStatus = ySdkDayStatus;
    }

    public Integer getySdkStatus() {
        return ySdkStatus;
    }

    public void setySdkStatus(Integer ySdkStatus) {
        this.ySdkStatus = ySdkStatus;
    }


    public Integer getCaptchaStatus() {
        return captchaStatus;
    }

    public void setCaptchaStatus(Integer captchaStatus) {
        this.captchaStatus = captchaStatus;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public Integer getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(Integer autoLogin) {
        this.autoLogin = autoLogin;
    }

    public Integer getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(Integer noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getIosLead() {
        return iosLead;
    }

    public void setIosLead(Integer iosLead) {
        this.iosLead = iosLead;
    }

    public Integer getBoxStatus() {
        return boxStatus;
    }

    /**
     * Returns this, so a caller can write new SdkConfig().setBoxStatus(1).setLoginType(2) as one
     * expression.
     */
    public SdkConfig setBoxStatus(Integer boxStatus) {
        this.boxStatus = boxStatus;
        return this;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public SdkConfig setLoginType(Integer loginType) {
        this.loginType = loginType;
        return this;
    }

    public AirBubble getAirBubble() {
        return airBubble;
    }

    public SdkConfig setAirBubble(AirBubble airBubble) {
        this.airBubble = airBubble;
        return this;
    }

    public Integer getFullScreen() {
        return fullScreen;
    }

    public SdkConfig setFullScreen(Integer fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }
}
