/*
 * Chainable snapshot of one role's state, passed as the payload for role reports and account
 * cancellation; no getter or setter validates or converts. Money values use BigDecimal. Battle
 * power and role creation time are primitive longs that read 0 when unset, and the other numbers
 * are boxed Integer that read null when unset. The fx-prefixed fields form section, quest, shop
 * and level-item groups that are set independently, so any subset may be filled for a given
 * message.
 */
package com.torritor.fx.sdk.core.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 角色数据
 */
public class RoleMessage {
    private String userId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private Integer level;
    private String guild;
    /**
     * BigDecimal equality includes scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is
     * false while compareTo gives 0, so compare amounts with compareTo.
     */
    private BigDecimal money;
    /** 战力 */
    private long battlePower;
    /** 账号的总充值金额 */
    private BigDecimal totalRecharge;
    /**
     * A token travels inside the role data. toString is not overridden here, so logging the object
     * shows no field values.
     */
    private String accessToken;
    private Integer vipLevel;
    /**
     * serverCreatedTime is a mutable Date stored by reference, so changing the caller's Date
     * afterwards also changes this message.
     */
    private Date serverCreatedTime;
    /** 转生次数 */
    private Integer turnLevel;
    /** 创角时间（毫秒） */
    private long roleCreateTime;
    private String professionId;
    private String professionName;
    /** 创角总数 */
    private Integer fxGameroleSum;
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

    public RoleMessage setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleMessage setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RoleMessage setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public RoleMessage setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RoleMessage setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    /**
     * Returns null when level was never set; callers that unbox it to int must check first.
     */
    public Integer getLevel() {
        return level;
    }

    public RoleMessage setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public String getGuild() {
        return guild;
    }

    public RoleMessage setGuild(String guild) {
        this.guild = guild;
        return this;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public RoleMessage setMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    /**
     * Returns 0 both when unset and when the power really is 0, so the two cases cannot be told
     * apart.
     */
    public long getBattlePower() {
        return battlePower;
    }

    /**
     * A long holds power values beyond the int limit of 2,147,483,647.
     */
    public RoleMessage setBattlePower(long battlePower) {
        this.battlePower = battlePower;
        return this;
    }

    /**
     * Returns null until set; nothing in this class keeps it in step with money.
     */
    public BigDecimal getTotalRecharge() {
        return totalRecharge;
    }

    public RoleMessage setTotalRecharge(BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public RoleMessage setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * vipLevel is an Integer here but PayParams carries the VIP level as a String, so passing it
     * across needs a conversion, for example String.valueOf(7) gives "7".
     */
    public Integer getVipLevel() {
        return vipLevel;
    }

    public RoleMessage setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    /**
     * Returns the same Date instance that was set, not a copy.
     */
    public Date getServerCreatedTime() {
        return serverCreatedTime;
    }

    public RoleMessage setServerCreatedTime(Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
        return this;
    }

    public Integer getTurnLevel() {
        return turnLevel;
    }

    /**
     * turnLevel is boxed, so null distinguishes "no rebirth data" from 0 rebirths.
     */
    public RoleMessage setTurnLevel(Integer turnLevel) {
        this.turnLevel = turnLevel;
        return this;
    }

    /**
     * Returns milliseconds; 0 is returned both when unset and for an epoch timestamp.
     */
    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public RoleMessage setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public String getProfessionId() {
        return professionId;
    }

    public RoleMessage setProfessionId(String professionId) {
        this.professionId = professionId;
        return this;
    }

    public String getProfessionName() {
        return professionName;
    }

    public RoleMessage setProfessionName(String professionName) {
        this.professionName = professionName;
        return this;
    }

    /**
     * Boxed role count; it is null when the game did not supply it.
     */
    public Integer getFxGameroleSum() {
        return fxGameroleSum;
    }

    public RoleMessage setFxGameroleSum(Integer fxGameroleSum) {
        this.fxGameroleSum = fxGameroleSum;
        return this;
    }

    public String getFxSectionType() {
        return fxSectionType;
    }

    public RoleMessage setFxSectionType(String fxSectionType) {
        this.fxSectionType = fxSectionType;
        return this;
    }

    /**
     * fxMainSectionNo is numeric while fxSectionValue and fxSectionId are strings, so section data
     * mixes types.
     */
    public Integer getFxMainSectionNo() {
        return fxMainSectionNo;
    }

    public RoleMessage setFxMainSectionNo(Integer fxMainSectionNo) {
        this.fxMainSectionNo = fxMainSectionNo;
        return this;
    }

    public String getFxSectionValue() {
        return fxSectionValue;
    }

    public RoleMessage setFxSectionValue(String fxSectionValue) {
        this.fxSectionValue = fxSectionValue;
        return this;
    }

    public String getFxSectionName() {
        return fxSectionName;
    }

    public RoleMessage setFxSectionName(String fxSectionName) {
        this.fxSectionName = fxSectionName;
        return this;
    }

    public String getFxSectionId() {
        return fxSectionId;
    }

    public RoleMessage setFxSectionId(String fxSectionId) {
        this.fxSectionId = fxSectionId;
        return this;
    }

    /**
     * fxSectionSum is an Integer and is null until set.
     */
    public Integer getFxSectionSum() {
        return fxSectionSum;
    }

    public RoleMessage setFxSectionSum(Integer fxSectionSum) {
        this.fxSectionSum = fxSectionSum;
        return this;
    }

    public String getFxQuestType() {
        return fxQuestType;
    }

    public RoleMessage setFxQuestType(String fxQuestType) {
        this.fxQuestType = fxQuestType;
        return this;
    }

    /**
     * fxQuestValue is the only numeric quest field; the type, id and name are strings.
     */
    public Integer getFxQuestValue() {
        return fxQuestValue;
    }

    public RoleMessage setFxQuestValue(Integer fxQuestValue) {
        this.fxQuestValue = fxQuestValue;
        return this;
    }

    public String getFxQuestId() {
        return fxQuestId;
    }

    public RoleMessage setFxQuestId(String fxQuestId) {
        this.fxQuestId = fxQuestId;
        return this;
    }

    public String getFxQuestName() {
        return fxQuestName;
    }

    public RoleMessage setFxQuestName(String fxQuestName) {
        this.fxQuestName = fxQuestName;
        return this;
    }

    public String getFxShopId() {
        return fxShopId;
    }

    /**
     * Stored as given; nothing here ties fxShopId to a report type.
     */
    public RoleMessage setFxShopId(String fxShopId) {
        this.fxShopId = fxShopId;
        return this;
    }

    public String getFxLevelItemType() {
        return fxLevelItemType;
    }

    /**
     * fxLevelItemType and fxLevelItemId are independent strings, so setting one leaves the other
     * unchanged.
     */
    public RoleMessage setFxLevelItemType(String fxLevelItemType) {
        this.fxLevelItemType = fxLevelItemType;
        return this;
    }

    public String getFxLevelItemId() {
        return fxLevelItemId;
    }

    public RoleMessage setFxLevelItemId(String fxLevelItemId) {
        this.fxLevelItemId = fxLevelItemId;
        return this;
    }
}
