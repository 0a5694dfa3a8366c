/*
 * Describes one popup rule. It holds int codes for condition, status, threshold, frequency and
 * target user, registration windows in minutes and days, and effective and update times kept as
 * strings. Every field has a getter except conditionType, which can only be written. Each setter
 * returns this, so a rule can be built by chaining as well as parsed by Gson.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 企业微信弹窗规则
 */
public class SySDKConfigRule {
    /**
     * Primitive ints default to 0 when the key is missing, so a real 0 cannot be told apart from
     * an omitted value.
     */
    @SerializedName("condition_type")
    private int conditionType;
    @SerializedName("status")
    private int status;
    @SerializedName("threshold")
    private int threshold;
    /**
     * No unit or range is enforced here for threshold, showFrequency or registerMinutes; callers
     * interpret them.
     */
    @SerializedName("show_frequency")
    private int showFrequency;
    @SerializedName("register_minutes")
    private int registerMinutes;
    /**
     * Time bounds are raw strings; this class does no parsing or format check.
     */
    @SerializedName("effective_time_begin")
    private String effectiveTimeBegin;
    @SerializedName("effective_time_end")
    private String effectiveTimeEnd;
    @SerializedName("last_rule_update_time")
    private String lastRuleUpdateTime;
    @SerializedName("target_user")
    private int targetUser;
    @SerializedName("newly_registed_display")
    private int newlyRegistedDisplay;
    /**
     * registerDayBegin and registerDayEnd are stored as given; nothing here checks that begin is
     * not after end.
     */
    @SerializedName("register_day_begin")
    private int registerDayBegin;
    @SerializedName("register_day_end")
    private int registerDayEnd;

    /**
     * This setter has no matching getter, so the condition type cannot be read back from this
     * object.
     */
    public SySDKConfigRule setConditionType(int conditionType) {
        this.conditionType = conditionType;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public SySDKConfigRule setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getThreshold() {
        return threshold;
    }

    public SySDKConfigRule setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public int getShowFrequency() {
        return showFrequency;
    }

    public SySDKConfigRule setShowFrequency(int showFrequency) {
        this.showFrequency = showFrequency;
        return this;
    }

    public int getRegisterMinutes() {
        return registerMinutes;
    }

    public SySDKConfigRule setRegisterMinutes(int registerMinutes) {
        this.registerMinutes = registerMinutes;
        return this;
    }

    public String getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    public SySDKConfigRule setEffectiveTimeBegin(String effectiveTimeBegin) {
        this.effectiveTimeBegin = effectiveTimeBegin;
        return this;
    }

    public String getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public SySDKConfigRule setEffectiveTimeEnd(String effectiveTimeEnd) {
        this.effectiveTimeEnd = effectiveTimeEnd;
        return this;
    }

    public String getLastRuleUpdateTime() {
        return lastRuleUpdateTime;
    }

    public SySDKConfigRule setLastRuleUpdateTime(String lastRuleUpdateTime) {
        this.lastRuleUpdateTime = lastRuleUpdateTime;
        return this;
    }

    public int getTargetUser() {
        return targetUser;
    }

    public SySDKConfigRule setTargetUser(int targetUser) {
        this.targetUser = targetUser;
        return this;
    }

    public int getNewlyRegistedDisplay() {
        return newlyRegistedDisplay;
    }

    public SySDKConfigRule setNewlyRegistedDisplay(int newlyRegistedDisplay) {
        this.newlyRegistedDisplay = newlyRegistedDisplay;
        return this;
    }

    public int getRegisterDayBegin() {
        return registerDayBegin;
    }

    public SySDKConfigRule setRegisterDayBegin(int registerDayBegin) {
        this.registerDayBegin = registerDayBegin;
        return this;
    }

    public int getRegisterDayEnd() {
        return registerDayEnd;
    }

    public SySDKConfigRule setRegisterDayEnd(int registerDayEnd) {
        this.registerDayEnd = registerDayEnd;
        return this;
    }
}
