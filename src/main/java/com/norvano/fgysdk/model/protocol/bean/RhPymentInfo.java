/*
 * Order data for a fusion payment, kept entirely as strings, so amounts and flags get no numeric
 * checks here. agent, extrainfo, istest, rolelevel, SIGN and ACCOUNT_ID have setters but no
 * getters, so outside this class they can be read only by reflection, such as Gson serialization.
 * It repeats Fgpy's payself, uid, amount, purl, SIGN and ACCOUNT_ID, with billno where Fgpy has
 * orderid.
 */
package com.norvano.fgysdk.model.protocol.bean;

/**
 * 融合支付订单信息
 */
public class RhPymentInfo {
    private String payself;
    private String uid;
    private String billno;
    private String agent;
    /**
     * A string, so "6.48" and "6.480" count as different values to anything that compares them as
     * text.
     */
    private String amount;
    private String extrainfo;
    private String istest;
    private String roleid;
    private String rolelevel;
    private String rolename;
    private String serverid;
    private String subject;
    private String purl;
    /**
     * Named in uppercase; without SerializedName, Gson maps it to the JSON key SIGN exactly.
     */
    private String SIGN;
    private String ACCOUNT_ID;

    public String getPayself() {
        return payself;
    }

    public void setPayself(String payself) {
        this.payself = payself;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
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

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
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

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public void setACCOUNT_ID(String ACCOUNT_ID) {
        this.ACCOUNT_ID = ACCOUNT_ID;
    }
}
