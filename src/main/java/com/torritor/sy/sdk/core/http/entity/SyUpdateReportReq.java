/*
 * Role level-up report body combining account, server, role, device and game-version details.
 * Chained setters each assign one field and return this. Boxed numbers and object fields stay null
 * until set. deviceTime is a primitive long, so it is written as 0 if never set.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;

/**
 * 角色升级上报请求
 */
public class SyUpdateReportReq {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("app_key")
    private String appKey;
    /**
     * serverId and roleId are strings, so ids are sent verbatim, leading zeros included.
     */
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    /**
     * roleLevel and vipLevel are boxed Integers, so a level the caller never supplies stays
     * distinct from level 0.
     */
    @SerializedName("role_level")
    private Integer roleLevel;
    @SerializedName("guild")
    private String guild;
    /**
     * Gson writes a BigDecimal as a JSON number with its exact digits; for example, 12.50 stays
     * 12.50 rather than going through a double.
     */
    @SerializedName("money")
    private BigDecimal money;
    @SerializedName("access_token")
    private String accessToken;
    /**
     * device_id_second is sent alongside device_id, not in place of it.
     */
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_id_second")
    private String deviceIdSecond;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("network")
    private String network;
    /**
     * deviceTime takes whatever long the caller passes; this class fixes no unit.
     */
    @SerializedName("device_time")
    private long deviceTime;
    @SerializedName("game_version")
    private String gameVersion;
    /**
     * This field is typed as String, so a numeric version code must be turned into text before it
     * is set.
     */
    @SerializedName("appkey_version_code")
    private String appkeyVersionCode;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("vip_level")
    private Integer vipLevel;

    /**
     * Setters may be called in any order and more than once; the last value wins.
     */
    public SyUpdateReportReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public SyUpdateReportReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SyUpdateReportReq setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public SyUpdateReportReq setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public SyUpdateReportReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public SyUpdateReportReq setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public SyUpdateReportReq setRoleLevel(Integer roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public SyUpdateReportReq setGuild(String guild) {
        this.guild = guild;
        return this;
    }

    public SyUpdateReportReq setMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    public SyUpdateReportReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public SyUpdateReportReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public SyUpdateReportReq setDeviceIdSecond(String deviceIdSecond) {
        this.deviceIdSecond = deviceIdSecond;
        return this;
    }

    public SyUpdateReportReq setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public SyUpdateReportReq setNetwork(String network) {
        this.network = network;
        return this;
    }

    public SyUpdateReportReq setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
        return this;
    }

    public SyUpdateReportReq setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public SyUpdateReportReq setAppkeyVersionCode(String appkeyVersionCode) {
        this.appkeyVersionCode = appkeyVersionCode;
        return this;
    }

    public SyUpdateReportReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public SyUpdateReportReq setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }
}
