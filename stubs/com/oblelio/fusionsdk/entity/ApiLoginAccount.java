// Stand-in for the fusion host's login account entity (host program that can't be had).
package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

public class ApiLoginAccount {
    private final String account;
    private final HashMap<String, String> extendMap;

    public ApiLoginAccount(String account, HashMap<String, String> extendMap) {
        this.account = account;
        this.extendMap = extendMap;
    }

    public String getAccount() {
        return account;
    }

    public HashMap<String, String> getExtendMap() {
        return extendMap;
    }

    @Override
    public String toString() {
        return "ApiLoginAccount{account=" + account + ", ext=" + extendMap + "}";
    }
}
