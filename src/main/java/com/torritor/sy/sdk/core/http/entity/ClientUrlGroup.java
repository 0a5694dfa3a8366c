/*
 * Holds the H5 page URLs the client opens. Gson fills the fields from snake_case JSON keys through
 * the SerializedName annotations, and callers read them through plain getters. Any key missing
 * from the response leaves its field null.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 客户端 H5 地址配置
 */
public class ClientUrlGroup {
    /**
     * The annotation value must match the server key exactly; renaming the Java field is harmless,
     * but changing the annotation breaks the mapping.
     */
    @SerializedName("login_url")
    private String loginUrl;
    @SerializedName("silent_login_url")
    private String silentLoginUrl;
    @SerializedName("payment_url")
    private String paymentUrl;
    @SerializedName("customer_url")
    private String customerUrl;
    @SerializedName("gift_url")
    private String giftUrl;
    @SerializedName("new_game_url")
    private String newGameUrl;
    @SerializedName("personal_url")
    private String personalUrl;
    @SerializedName("box_login_url")
    private String boxLoginUrl;
    @SerializedName("personal_information_protection")
    private String personalInformationProtection;
    @SerializedName("logout_url")
    private String logoutUrl;
    @SerializedName("box_authorization_url")
    private String boxAuthorizationUrl;

    /**
     * Getters return the raw value with no fallback, so callers must handle null.
     */
    public String getLoginUrl() {
        return loginUrl;
    }

    public String getSilentLoginUrl() {
        return silentLoginUrl;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getNewGameUrl() {
        return newGameUrl;
    }

    public String getPersonalUrl() {
        return personalUrl;
    }

    public String getBoxLoginUrl() {
        return boxLoginUrl;
    }

    public String getPersonalInformationProtection() {
        return personalInformationProtection;
    }

    public String getLogoutUrl() {
        return logoutUrl;
    }

    public String getBoxAuthorizationUrl() {
        return boxAuthorizationUrl;
    }
}
