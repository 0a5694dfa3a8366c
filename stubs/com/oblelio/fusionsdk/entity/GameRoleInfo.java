// Stand-in for the fusion host's role entity (host program that can't be had). dataType:
// 1 create role, 2 level up, 3 enter game.
package com.oblelio.fusionsdk.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private int roleLevel;
    private int vipLevel;
    private String familyName;
    private long createRoleTime;
    private long levelupTime;
    private String coinNum;
    private int dataType;

    public GameRoleInfo setServer(String serverID, String serverName) {
        this.serverID = serverID;
        this.serverName = serverName;
        return this;
    }

    public GameRoleInfo setRole(String roleID, String roleName, int roleLevel, int vipLevel, String familyName) {
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.familyName = familyName;
        return this;
    }

    public GameRoleInfo setTimes(long createRoleTime, long levelupTime) {
        this.createRoleTime = createRoleTime;
        this.levelupTime = levelupTime;
        return this;
    }

    public GameRoleInfo setCoinNum(String coinNum) {
        this.coinNum = coinNum;
        return this;
    }

    public GameRoleInfo setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public long getLevelupTime() {
        return levelupTime;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public int getDataType() {
        return dataType;
    }
}
