/*
 * Mutable bean for one order the game places: app id and key, agent, amount, bill number, extra
 * info, subject, test flag, and the role, server and uid the purchase is for. Each field is
 * written through its setter and read back unchanged through its getter, with no checks or
 * conversion in between.
 */
package com.norvano.model.data;

/**
 * 游戏下单信息（金额单位：元）
 */
public class PaymentInfo {
    /**
     * The only int field, so it reads 0 until setAppid is called, while the String fields read
     * null until set.
     */
    private int appid;
    private String appKey;
    private String agent;
    /**
     * Amount in yuan kept as text, such as "6" or "6.00"; the string comes back exactly as set, so
     * its format and range are up to the caller.
     */
    private String amount;
    private String billno;
    private String extrainfo;
    private String subject;
    /**
     * A string flag whose values this class does not interpret.
     */
    private String istest;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String serverid;
    private String uid;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIstest() {
        return istest;
    }

    public void setIstest(String istest) {
        this.istest = istest;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
