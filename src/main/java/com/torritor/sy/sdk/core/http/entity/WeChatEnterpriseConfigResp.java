/*
 * Models a JSON response made of a registration-minutes count and a list of configuration entries,
 * read through Gson's annotated keys. Each ConfigsBean holds one entry's numeric settings, time
 * windows and text, image and link fields, most of them exposed through a getter and a setter that
 * returns the same bean for chaining. Numeric fields are plain ints, so a key missing from the
 * JSON leaves 0 rather than null, while missing String and list fields stay null. No field is
 * checked or converted here; times arrive as strings and are passed on unparsed.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeChatEnterpriseConfigResp {

    /**
     * This key is camelCase while most keys in ConfigsBean are snake_case; each annotation must
     * match the server's key exactly as written.
     */
    @SerializedName("registerMinutes")
    private int registerMinutes;
    /**
     * Gson leaves this null when the key is absent and empty when the JSON array is empty, so
     * callers must handle both before iterating.
     */
    @SerializedName("configs")
    private List<ConfigsBean> configs;

    public int getRegisterMinutes() {
        return registerMinutes;
    }

    public WeChatEnterpriseConfigResp setRegisterMinutes(int registerMinutes) {
        this.registerMinutes = registerMinutes;
        return this;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * response.
     */
    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public WeChatEnterpriseConfigResp setConfigs(List<ConfigsBean> configs) {
        this.configs = configs;
        return this;
    }

    /**
     * Declared as a non-static inner class, so constructing one in code needs an enclosing
     * instance, as in resp.new ConfigsBean().
     */
    public class ConfigsBean {

        @SerializedName("condition_type")
        private int conditionType;
        @SerializedName("status")
        private int status;
        /**
         * Kept as raw strings; no date format is assumed or parsed in this class.
         */
        @SerializedName("created_time")
        private String createdTime;
        @SerializedName("created_user")
        private String createdUser;
        @SerializedName("updated_time")
        private String updatedTime;
        @SerializedName("updated_user")
        private String updatedUser;
        @SerializedName("last_rule_update_time")
        private String lastRuleUpdateTime;
        @SerializedName("id")
        private int id;
        @SerializedName("newly_registered_displayed")
        private int newlyRegisteredDisplayed;
        /**
         * registeredDayBegin and registeredDayEnd are stored as given; nothing here checks that
         * begin is not after end or that either is positive.
         */
        @SerializedName("registered_day_begin")
        private int registeredDayBegin;
        @SerializedName("registered_day_end")
        private int registeredDayEnd;
        /**
         * threshold, showFrequency and targetUser are stored as raw ints with no range check; a
         * missing key yields 0.
         */
        @SerializedName("threshold")
        private int threshold;
        @SerializedName("show_frequency")
        private int showFrequency;
        @SerializedName("target_user")
        private int targetUser;
        @SerializedName("wecom_drainage_text")
        private String wecomDrainageText;
        @SerializedName("wecom_drainage_button_image")
        private String wecomDrainageButtonImage;
        @SerializedName("wecom_drainage_button_link")
        private String wecomDrainageButtonLink;
        /**
         * Typed as Object so Gson accepts any JSON shape: an object becomes a map, an array a
         * list, a number a Double and text a String.
         */
        @SerializedName("autoSupplement")
        private Object autoSupplement;
        /**
         * shieldType is a String while most other coded values are ints, so comparisons on it must
         * be string comparisons.
         */
        @SerializedName("shield_type")
        private String shieldType;
        /**
         * The effective window's begin and end are opaque strings; no parsing or ordering check
         * happens here.
         */
        @SerializedName("effective_time_begin")
        private String effectiveTimeBegin;
        @SerializedName("effective_time_end")
        private String effectiveTimeEnd;
        @SerializedName("platform_drainage_text")
        private String platformDrainageText;
        @SerializedName("platform_drainage_image")
        private String platformDrainageImage;
        /**
         * buttonType is an int code that defaults to 0 when the key is absent, so an explicit 0
         * cannot be told apart from a missing value.
         */
        @SerializedName("button_type")
        private int buttonType;
        @SerializedName("jump_link")
        private String jumpLink;
        @SerializedName("wecom_customer_image")
        private String wecomCustomerImage;
        /**
         * These four keys are kept character for character as the server sends them, since Gson
         * matches keys literally; like autoSupplement they have no getter or setter in this class.
         */
        @SerializedName("floatButtonCustomerDiplay")
        private Object floatButtonCustomerDiplay;
        @SerializedName("floatButtonCustomerJumpLink")
        private Object floatButtonCustomerJumpLink;
        @SerializedName("floatButtonCustomerGiftLead")
        private Object floatButtonCustomerGiftLead;
        @SerializedName("floatButtonCustomerVirtualGiftConfig")
        private Object floatButtonCustomerVirtualGiftConfig;

        /**
         * Setters return this so several fields of one bean can be set in a single chain.
         */
        public String getCreatedTime() {
            return createdTime;
        }

        public ConfigsBean setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        public String getCreatedUser() {
            return createdUser;
        }

        public ConfigsBean setCreatedUser(String createdUser) {
            this.createdUser = createdUser;
            return this;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public ConfigsBean setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
            return this;
        }

        public String getUpdatedUser() {
            return updatedUser;
        }

        public ConfigsBean setUpdatedUser(String updatedUser) {
            this.updatedUser = updatedUser;
            return this;
        }

        public String getLastRuleUpdateTime() {
            return lastRuleUpdateTime;
        }

        public ConfigsBean setLastRuleUpdateTime(String lastRuleUpdateTime) {
            this.lastRuleUpdateTime = lastRuleUpdateTime;
            return this;
        }

        /**
         * id is an int, so a missing id reads as 0 rather than being flagged.
         */
        public int getId() {
            return id;
        }

        public ConfigsBean setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * conditionType is stored as received; no set of valid codes is enforced here.
         */
        public int getConditionType() {
            return conditionType;
        }

        public ConfigsBean setConditionType(int conditionType) {
            this.conditionType = conditionType;
            return this;
        }

        public int getThreshold() {
            return threshold;
        }

        public ConfigsBean setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public int getTargetUser() {
            return targetUser;
        }

        public ConfigsBean setTargetUser(int targetUser) {
            this.targetUser = targetUser;
            return this;
        }

        /**
         * newlyRegisteredDisplayed is an int stored exactly as sent; any value, including
         * negatives, is kept unchanged.
         */
        public int getNewlyRegisteredDisplayed() {
            return newlyRegisteredDisplayed;
        }

        public ConfigsBean setNewlyRegisteredDisplayed(int newlyRegisteredDisplayed) {
            this.newlyRegisteredDisplayed = newlyRegisteredDisplayed;
            return this;
        }

        public int getRegisteredDayBegin() {
            return registeredDayBegin;
        }

        public ConfigsBean setRegisteredDayBegin(int registeredDayBegin) {
            this.registeredDayBegin = registeredDayBegin;
            return this;
        }

        public int getRegisteredDayEnd() {
            return registeredDayEnd;
        }

        public ConfigsBean setRegisteredDayEnd(int registeredDayEnd) {
            this.registeredDayEnd = registeredDayEnd;
            return this;
        }

        public int getShowFrequency() {
            return showFrequency;
        }

        public ConfigsBean setShowFrequency(int showFrequency) {
            this.showFrequency = showFrequency;
            return this;
        }

        public String getPlatformDrainageText() {
            return platformDrainageText;
        }

        public ConfigsBean setPlatformDrainageText(String platformDrainageText) {
            this.platformDrainageText = platformDrainageText;
            return this;
        }

        public String getPlatformDrainageImage() {
            return platformDrainageImage;
        }

        public ConfigsBean setPlatformDrainageImage(String platformDrainageImage) {
            this.platformDrainageImage = platformDrainageImage;
            return this;
        }

        public int getButtonType() {
            return buttonType;
        }

        public ConfigsBean setButtonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        /**
         * jumpLink and the other link fields are stored as given, with no URL validation.
         */
        public ConfigsBean setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
            return this;
        }

        public String getWecomCustomerImage() {
            return wecomCustomerImage;
        }

        public ConfigsBean setWecomCustomerImage(String wecomCustomerImage) {
            this.wecomCustomerImage = wecomCustomerImage;
            return this;
        }

        public String getWecomDrainageText() {
            return wecomDrainageText;
        }

        public ConfigsBean setWecomDrainageText(String wecomDrainageText) {
            this.wecomDrainageText = wecomDrainageText;
            return this;
        }

        public String getWecomDrainageButtonImage() {
            return wecomDrainageButtonImage;
        }

        public ConfigsBean setWecomDrainageButtonImage(String wecomDrainageButtonImage) {
            this.wecomDrainageButtonImage = wecomDrainageButtonImage;
            return this;
        }

        public String getWecomDrainageButtonLink() {
            return wecomDrainageButtonLink;
        }

        public ConfigsBean setWecomDrainageButtonLink(String wecomDrainageButtonLink) {
            this.wecomDrainageButtonLink = wecomDrainageButtonLink;
            return this;
        }

        public String getShieldType() {
            return shieldType;
        }

        public ConfigsBean setShieldType(String shieldType) {
            this.shieldType = shieldType;
            return this;
        }

        public String getEffectiveTimeBegin() {
            return effectiveTimeBegin;
        }

        public ConfigsBean setEffectiveTimeBegin(String effectiveTimeBegin) {
            this.effectiveTimeBegin = effectiveTimeBegin;
            return this;
        }

        public String getEffectiveTimeEnd() {
            return effectiveTimeEnd;
        }

        public ConfigsBean setEffectiveTimeEnd(String effectiveTimeEnd) {
            this.effectiveTimeEnd = effectiveTimeEnd;
            return this;
        }

        /**
         * status is an int whose missing value reads as 0, the same as an explicit 0.
         */
        public int getStatus() {
            return status;
        }

        public ConfigsBean setStatus(int status) {
            this.status = status;
            return this;
        }
    }
}
