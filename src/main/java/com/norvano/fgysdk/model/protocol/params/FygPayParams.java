/*
 * Immutable pay request of ten strings, set only by the constructor and read only through
 * serialization. Amounts here are in yuan, unlike PayOrderParams.money in fen: 648 fen is "6.48"
 * here.
 */
package com.norvano.fgysdk.model.protocol.params;

/**
 * 融合支付参数（金额单位：元）
 */
public class FygPayParams {
    private String amount;
    private String billno;
    private String extrainfo;
    private String subject;
    private String serverid;
    private String istest;
    private String rolename;
    private String rolelevel;
    private String roleid;
    private String remark;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile; follow
     * the declared order.
     */
    public FygPayParams(String amount, String billno, String extrainfo, String subject, String serverid, String istest, String rolename, String rolelevel, String roleid, String remark) {
        this.amount = amount;
        this.billno = billno;
        this.extrainfo = extrainfo;
        this.subject = subject;
        this.serverid = serverid;
        this.istest = istest;
        this.rolename = rolename;
        this.rolelevel = rolelevel;
        this.roleid = roleid;
        this.remark = remark;
    }
}
