// Stand-in for the fusion host's order entity (host program that can't be had).
package com.oblelio.fusionsdk.entity;

public class FsOrderInfo {
    private final String fsBillNo;
    private final long payMoneyLong;
    private final int exchangeGoldRate;
    private final String goodsId;
    private final String goodsName;
    private final String goodsDesc;
    private final String fsNotifyUrl;

    public FsOrderInfo(String fsBillNo, long payMoneyLong, int exchangeGoldRate, String goodsId,
                       String goodsName, String goodsDesc, String fsNotifyUrl) {
        this.fsBillNo = fsBillNo;
        this.payMoneyLong = payMoneyLong;
        this.exchangeGoldRate = exchangeGoldRate;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.fsNotifyUrl = fsNotifyUrl;
    }

    public String getFsBillNo() {
        return fsBillNo;
    }

    public long getPayMoneyLong() {
        return payMoneyLong;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getFsNotifyUrl() {
        return fsNotifyUrl;
    }
}
