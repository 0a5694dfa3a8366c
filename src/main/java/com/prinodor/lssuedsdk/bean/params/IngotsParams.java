/*
 * Read-only record of one ingot spend for the LW interface: role and server, type, amount traded,
 * balance left, item name and count, description and time. It has no setters or constructor, so
 * its values can only come from code that writes fields directly.
 */
package com.prinodor.lssuedsdk.bean.params;

/**
 * 元宝支出上报参数（LW 接口）
 */
public class IngotsParams {
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;
    private int type;
    private int trade_count;
    /**
     * Stored independently of trade_count; nothing checks the two against each other.
     */
    private int remain_count;
    private String item_name;
    private int item_count;
    private String trade_desc;
    /**
     * A long with no unit fixed by this class.
     */
    private long trade_time;

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public int getType() {
        return type;
    }

    public int getTrade_count() {
        return trade_count;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getItem_count() {
        return item_count;
    }

    public String getTrade_desc() {
        return trade_desc;
    }

    public long getTrade_time() {
        return trade_time;
    }
}
