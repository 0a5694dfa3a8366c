/*
 * Mutable snapshot of a player's game role, handed from the game to the sdk: account credentials,
 * server and role identity, progression numbers, currency amounts, and section, quest, shop and
 * level-item details. Each setter stores its value and returns this, so a whole message can be
 * filled in one chained expression. Every field is a reference type that starts as null, and none
 * is required or checked here. LoginAuthImpl.cancellationAccount reads the server id and role id
 * from it and appends them to the cancellation page address as query parameters.
 */
package com.torritor.sy.sdk.core.entity;

/**
 * 角色信息
 */
public class RoleMessage {
    private String appKey;
    private String accessToken;
    /**
     * The user id is an Integer here, while RequestParams keeps its user id as a String, so moving
     * an id between the two needs a conversion. Note that String.valueOf on a null Integer yields
     * the text null.
     */
    private Integer userId;
    /**
     * The server id and role id are strings that cancellationAccount passes unchanged as the
     * server_id and role_id query parameters.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level, vip level, turn level and the other counters are boxed Integers, so an unset value
     * stays null, and unboxing it without a check throws NullPointerException.
     */
    private Integer level;
    private String guild;
    /**
     * The money and total recharge fields use BigDecimal so amounts keep exact decimal digits. For
     * example, BigDecimal 0.1 plus 0.2 built from strings is exactly 0.3, whereas the double sum
     * is 0.30000000000000004.
     */
    private java.math.BigDecimal money;
    /**
     * Battle power is a Long, so values above Integer.MAX_VALUE, 2147483647, still fit.
     */
    private Long battlePower;
    private java.math.BigDecimal totalRecharge;
    private Integer vipLevel;
    /**
     * The server created time is a java.util.Date held by reference. The getter returns that same
     * mutable object, so changing it afterwards also changes this message.
     */
    private java.util.Date serverCreatedTime;
    private Integer turnLevel;
    private String professionId;
    private String professionName;
    private Integer gameRoleSum;
    /**
     * The six section fields are independent of each other and can be set in any combination;
     * nothing keeps the number, id or sum consistent.
     */
    private String sectionType;
    private Integer mainSectionNo;
    private String sectionValue;
    private String sectionName;
    private String sectionId;
    private Integer sectionSum;
    /**
     * The four quest fields are likewise independent; the quest value is a boxed Integer, while
     * the quest id and type are strings.
     */
    private String questType;
    private String questId;
    private Integer questValue;
    private String questName;
    private String shopId;
    /**
     * The level item type and id are plain strings with no link to the level counter above.
     */
    private String levelItemType;
    private String levelItemId;
    /**
     * The role create time is a bare Long rather than a Date, so its unit is whatever the caller
     * supplies, and nothing here converts between it and the server created time.
     */
    private Long roleCreateTime;

    public String getAppKey() {
        return appKey;
    }

    /**
     * Setters do no checks and no copying. For example, setLevel(10).setLevel(null) leaves the
     * level null, because the last call wins.
     */
    public RoleMessage setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public RoleMessage setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * This accepts an Integer; cancellationAccount builds its own user_id parameter from the
     * stored login user, not from this field.
     */
    public RoleMessage setUserId(Integer userId) {
        this.userId = userId;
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

    public java.math.BigDecimal getMoney() {
        return money;
    }

    public RoleMessage setMoney(java.math.BigDecimal money) {
        this.money = money;
        return this;
    }

    public Long getBattlePower() {
        return battlePower;
    }

    public RoleMessage setBattlePower(Long battlePower) {
        this.battlePower = battlePower;
        return this;
    }

    public java.math.BigDecimal getTotalRecharge() {
        return totalRecharge;
    }

    public RoleMessage setTotalRecharge(java.math.BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
        return this;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public RoleMessage setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    /**
     * This returns the stored Date itself, so a caller that modifies it alters the message.
     */
    public java.util.Date getServerCreatedTime() {
        return serverCreatedTime;
    }

    /**
     * This stores the caller's Date without copying; a later change to that Date shows up here.
     */
    public RoleMessage setServerCreatedTime(java.util.Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
        return this;
    }

    public Integer getTurnLevel() {
        return turnLevel;
    }

    public RoleMessage setTurnLevel(Integer turnLevel) {
        this.turnLevel = turnLevel;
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

    public Integer getGameRoleSum() {
        return gameRoleSum;
    }

    public RoleMessage setGameRoleSum(Integer gameRoleSum) {
        this.gameRoleSum = gameRoleSum;
        return this;
    }

    public String getSectionType() {
        return sectionType;
    }

    public RoleMessage setSectionType(String sectionType) {
        this.sectionType = sectionType;
        return this;
    }

    public Integer getMainSectionNo() {
        return mainSectionNo;
    }

    public RoleMessage setMainSectionNo(Integer mainSectionNo) {
        this.mainSectionNo = mainSectionNo;
        return this;
    }

    public String getSectionValue() {
        return sectionValue;
    }

    public RoleMessage setSectionValue(String sectionValue) {
        this.sectionValue = sectionValue;
        return this;
    }

    public String getSectionName() {
        return sectionName;
    }

    public RoleMessage setSectionName(String sectionName) {
        this.sectionName = sectionName;
        return this;
    }

    public String getSectionId() {
        return sectionId;
    }

    public RoleMessage setSectionId(String sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    public Integer getSectionSum() {
        return sectionSum;
    }

    public RoleMessage setSectionSum(Integer sectionSum) {
        this.sectionSum = sectionSum;
        return this;
    }

    public String getQuestType() {
        return questType;
    }

    public RoleMessage setQuestType(String questType) {
        this.questType = questType;
        return this;
    }

    public String getQuestId() {
        return questId;
    }

    public RoleMessage setQuestId(String questId) {
        this.questId = questId;
        return this;
    }

    public Integer getQuestValue() {
        return questValue;
    }

    public RoleMessage setQuestValue(Integer questValue) {
        this.questValue = questValue;
        return this;
    }

    public String getQuestName() {
        return questName;
    }

    public RoleMessage setQuestName(String questName) {
        this.questName = questName;
        return this;
    }

    public String getShopId() {
        return shopId;
    }

    public RoleMessage setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public String getLevelItemType() {
        return levelItemType;
    }

    public RoleMessage setLevelItemType(String levelItemType) {
        this.levelItemType = levelItemType;
        return this;
    }

    public String getLevelItemId() {
        return levelItemId;
    }

    public RoleMessage setLevelItemId(String levelItemId) {
        this.levelItemId = levelItemId;
        return this;
    }

    public Long getRoleCreateTime() {
        return roleCreateTime;
    }

    public RoleMessage setRoleCreateTime(Long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }
}
