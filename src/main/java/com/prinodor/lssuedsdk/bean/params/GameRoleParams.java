/*
 * Mutable role report for the LW interface: reportType picks the kind of report, and the other
 * fields describe the role, its server, money and power, plus fx-prefixed section, quest, shop and
 * item values. Fields up to total_recharge have getter and setter pairs. roleUpLevelTime has a
 * setter only, and the fields from battle_power on have getters only, so those values can only
 * come from code that writes fields directly.
 */
package com.prinodor.lssuedsdk.bean.params;

/**
 * 角色上报参数（LW 接口），reportType 为上报类型
 */
public class GameRoleParams {
    /**
     * Plain int, 0 until set; this class gives the report codes no meaning.
     */
    private int reportType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleUnionName;
    private String serverId;
    private String serverName;
    /**
     * Server creation time is text, while the role times are longs; no unit or format is fixed
     * here.
     */
    private String serverCreatedTime;
    /**
     * roleCreateTime and roleUpLevelTime are longs that read 0 until set; their unit is not fixed
     * by this class.
     */
    private long roleCreateTime;
    private String roleVipLevel;
    /**
     * A float keeps about seven significant digits, so 16777217 is stored as 16777216.
     */
    private float roleBalance;
    /**
     * Unlike roleBalance this is an int, so recharge totals are whole numbers.
     */
    private int total_recharge;
    private long roleUpLevelTime;
    /**
     * Combat power is kept as text, like the level and profession fields after it.
     */
    private String battle_power;
    private String turnLevel;
    private String professionId;
    private String professionName;
    /**
     * The fx counters are boxed Integer, so they stay null when unset instead of 0; unboxing a
     * null one throws NullPointerException.
     */
    private Integer fxGameroleSum;
    /**
     * Section, quest and item types are strings whose allowed values this class does not fix.
     */
    private String fxSectionType;
    private Integer fxMainSectionNo;
    private String fxSectionValue;
    private String fxSectionName;
    private String fxSectionId;
    private Integer fxSectionSum;
    private String fxQuestType;
    private Integer fxQuestValue;
    private String fxQuestId;
    private String fxQuestName;
    private String fxShopId;
    private String fxLevelItemType;
    private String fxLevelItemId;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleUnionName() {
        return roleUnionName;
    }

    public void setRoleUnionName(String roleUnionName) {
        this.roleUnionName = roleUnionName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerCreatedTime() {
        return serverCreatedTime;
    }

    public void setServerCreatedTime(String serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public float getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(float roleBalance) {
        this.roleBalance = roleBalance;
    }

    public int getTotal_recharge() {
        return total_recharge;
    }

    public void setTotal_recharge(int total_recharge) {
        this.total_recharge = total_recharge;
    }

    public void setRoleUpLevelTime(long roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public String getBattle_power() {
        return battle_power;
    }

    public String getTurnLevel() {
        return turnLevel;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public Integer getFxGameroleSum() {
        return fxGameroleSum;
    }

    public String getFxSectionType() {
        return fxSectionType;
    }

    public Integer getFxMainSectionNo() {
        return fxMainSectionNo;
    }

    public String getFxSectionValue() {
        return fxSectionValue;
    }

    public String getFxSectionName() {
        return fxSectionName;
    }

    public String getFxSectionId() {
        return fxSectionId;
    }

    public Integer getFxSectionSum() {
        return fxSectionSum;
    }

    public String getFxQuestType() {
        return fxQuestType;
    }

    public Integer getFxQuestValue() {
        return fxQuestValue;
    }

    public String getFxQuestId() {
        return fxQuestId;
    }

    public String getFxQuestName() {
        return fxQuestName;
    }

    public String getFxShopId() {
        return fxShopId;
    }

    public String getFxLevelItemType() {
        return fxLevelItemType;
    }

    public String getFxLevelItemId() {
        return fxLevelItemId;
    }
}
