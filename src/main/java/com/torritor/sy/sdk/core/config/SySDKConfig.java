/*
 * Fetches per-user popup rules for the enterprise WeChat prompt from the server and stores them in
 * a SharedPreferences file named after the current user id. It later answers whether that prompt
 * should show at login, at role level-up or after payment. wechatEnterprise has to finish
 * successfully before any check can return true, because each check reads its rule JSON from that
 * file and returns false when it is empty. Every check ends in showFrequency, which applies the
 * effective time window and a per-type frequency rule. A prompt that shows is recorded through
 * saveShowInfo2SP, so the next check can compare against that record. The raw server entries are
 * also kept in memory for setCurrentShowActivityRuleJson.
 */
package com.torritor.sy.sdk.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.SDKConfigType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SySDKConfigRule;
import com.torritor.sy.sdk.core.http.entity.WeChatEnterpriseConfigResp;
import com.torritor.sy.sdk.core.listener.SDKInterfaceCallback;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 优化限制同一个弹窗，一天内弹窗处理
 */
public class SySDKConfig {

    public static final String TAG = "sy-sdk-" + "SDKConfig";

    /**
     * Suffixes that spKey appends to a type's key; for each rule type these three entries record
     * when the prompt last showed and which rule update it showed for.
     */
    private String sp_showDate = "show_date"; //当前规则上次弹出的日期
    /**
     * Read back for frequency 3 when no show date was ever stored, and passed to
     * Utils.SyDate.isToday in that case.
     */
    private String defaultDate = "2024-06-15"; //默认时间

    private String sp_isShow = "is_show"; //当前规则是否已经展示过
    private String sp_lastRuleUpdateTime = "last_rule_update_time"; //设置的时间

    /**
     * Sent to the charge-sum callback whenever no positive total is available, so callers receive
     * either a Double or this Integer.
     */
    private Integer defaultSumMoney = -1;

    private final ConfigFactory configFactory;
    private final UtilFactory utilFactory;
    private final SyActivityFactory syActivityFactory;
    private ConfigParams configParams;

    /**
     * Raw server entries (ConfigsBean JSON) for each rule type, held only in memory and reset on
     * each ret-1 response; the SharedPreferences copies hold the converted SySDKConfigRule JSON
     * instead.
     */
    private String loginRuleJson = "";
    private String enterRuleJson = "";
    private String levelUpRuleJson = "";
    private String payRuleJson = "";

    /**
     * Filled by setCurrentShowActivityRuleJson from one of the four fields above; it stays empty
     * until that call.
     */
    private String currentRuleJson = "";

    public SySDKConfig(ConfigFactory configFactory, UtilFactory utilFactory, ConfigParams configParams) {
        this.configFactory = configFactory;
        this.utilFactory = utilFactory;
        this.configParams = configParams;
        this.syActivityFactory = utilFactory.activity();
    }


    /**
     * Signs appkey and user_id, requests the rule list, and on ret 1 rewrites all four stored rule
     * keys in one editor. Types absent from the response are therefore cleared to empty strings,
     * and the enter-game delay falls back to 1000 ms. The callback receives true only when ret is
     * 1 and the config list is non-empty. A non-1 ret or a network failure leaves the stored rules
     * unchanged and reports false.
     */
    public void wechatEnterprise(String userId, SDKInterfaceCallback<Boolean> callback) {

        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("appkey", utilFactory.base().appKey());
        signMap.put("user_id", userId);

        String sign = Utils.wechatEnterPirseSign(signMap);

        Log.w(TAG, "wechatEnterprise:---> " + utilFactory.base().appKey() + "-->" + userId + "-->" + sign);

        SyGlobalUtils.syUtil().http().sy()
                .wechatEnterpriseSDKConfig(utilFactory.base().appKey(), userId, sign)
                .enqueue(new EntityCallback<SyResp<WeChatEnterpriseConfigResp>>() {
                    @Override
                    public void onResponse(SyResp<WeChatEnterpriseConfigResp> data) throws Exception {

                        if (1 == data.getRet()) {

                            Log.w(TAG, "onResponse: " + new Gson().toJson(data.getContent()));

                            WeChatEnterpriseConfigResp content = data.getContent();

                            boolean isError = false;

                            // An empty response does not return early: it still flows to the
                            // writes below, which blank every stored rule.
                            if (content == null || content.getConfigs() == null || content.getConfigs().isEmpty()) {
                                isError = true;
                            }

                            //每次请求过来先把存储的规则清空
                            loginRuleJson = "";
                            enterRuleJson = "";
                            levelUpRuleJson = "";
                            payRuleJson = "";

                            // Stays 1 unless a type-2 entry supplies its threshold; it is
                            // multiplied by 1000 before storage, so a threshold of 3 is stored as
                            // 3000 ms.
                            int enterGameDelay = 1;

                            String loginRule = "";
                            String levelUpRule = "";
                            String payRule = "";

                            // The file is resolved when the response arrives, so the rules land
                            // under whatever user id is current at that moment.
                            SharedPreferences.Editor edit = getSp().edit();

                            if (!isError) {

                                Log.w(TAG, "register_minutes: " + content.getRegisterMinutes());

                                //规则初步校验
                                List<WeChatEnterpriseConfigResp.ConfigsBean> configs = content.getConfigs();

                                // Login rules compare this value, in minutes, against their
                                // converted day bounds.
                                int registerMinutes = content.getRegisterMinutes();

                                // A single rule object is reused for all entries; the setters
                                // below overwrite its shared fields on each pass.
                                SySDKConfigRule configRule = new SySDKConfigRule();

                                for (int i = 0; i < configs.size(); i++) {
                                    WeChatEnterpriseConfigResp.ConfigsBean configsBean = configs.get(i);

                                    // An empty lastRuleUpdateTime becomes the defaultDate field;
                                    // showFrequency reads a never-stored value as "", so such a
                                    // rule still shows once.
                                    configRule.setConditionType(configsBean.getConditionType())
                                            .setStatus(configsBean.getStatus())
                                            .setThreshold(configsBean.getThreshold())
                                            .setShowFrequency(configsBean.getShowFrequency())
                                            .setRegisterMinutes(registerMinutes)
                                            .setEffectiveTimeBegin(configsBean.getEffectiveTimeBegin())
                                            .setEffectiveTimeEnd(configsBean.getEffectiveTimeEnd())
                                            .setLastRuleUpdateTime(TextUtils.isEmpty(configsBean.getLastRuleUpdateTime()) ? defaultDate : configsBean.getLastRuleUpdateTime());

                                    // Serialized before the switch, so this JSON lacks the
                                    // login-only fields set in case 1; types 3 and 4 store it as
                                    // is.
                                    String ruleJson = SyGlobalUtils.syUtil().toJson(configRule);

                                    // Entries with a condition type other than 1 to 4 are ignored,
                                    // and when two entries share a type, the later one wins.
                                    switch (configsBean.getConditionType()) {
                                        case 1:
                                            //登录规则
                                            loginRuleJson = SyGlobalUtils.syUtil().toJson(configsBean);

                                            configRule.setTargetUser(configsBean.getTargetUser());
                                            configRule.setNewlyRegistedDisplay(configsBean.getNewlyRegisteredDisplayed());

                                            // The stored bound is the server day value × 1440, so 3
                                            // becomes 4320. checkLoginCorpWechat compares it
                                            // directly against getRegisterMinutes.
                                            int registerBegin = configsBean.getRegisteredDayBegin() * 1440;
                                            int registerEnd = configsBean.getRegisteredDayEnd() * 1440;


                                            Log.e(TAG, "LOGIN_RULE: " + registerBegin + "--->" + registerEnd);

                                            configRule.setRegisterDayBegin(registerBegin); //转换成分钟，客户端对比使用
                                            configRule.setRegisterDayEnd(registerEnd);

                                            // The login rule is serialized again after target
                                            // user, newly-registered display and the minute bounds
                                            // are added, because checkLoginCorpWechat reads those
                                            // fields.
                                            loginRule = SyGlobalUtils.syUtil().toJson(configRule);

                                            Log.w(TAG, "LOGIN_RULE: " + loginRule);
                                            break;
                                        case 2:

                                            //进入游戏规则
                                            enterGameDelay = configsBean.getThreshold();
                                            enterRuleJson = SyGlobalUtils.syUtil().toJson(configsBean);

                                            Log.w(TAG, "LOGIN_ENTER: " + ruleJson);
                                            break;
                                        case 3:
                                            //升级角色规则
                                            levelUpRuleJson = SyGlobalUtils.syUtil().toJson(configsBean);

                                            Log.w(TAG, "LOGIN_LEVLE: " + ruleJson);
                                            levelUpRule = ruleJson;
                                            break;
                                        case 4:
                                            //充值成功规则
                                            payRuleJson = SyGlobalUtils.syUtil().toJson(configsBean);

                                            Log.w(TAG, "LOGIN_PAY: " + ruleJson);
                                            payRule = ruleJson;
                                            break;
                                    }
                                }


                            }

                            // Written whether or not the response had configs, so an empty list
                            // clears this user's previously stored rules.
                            edit.putString(SDKConfigType.LOGIN.toSpKey(), loginRule);
                            edit.putInt(SDKConfigType.ENTER_GAME.toSpKey(), enterGameDelay * 1000);
                            edit.putString(SDKConfigType.LEVEL_UP.toSpKey(), levelUpRule);
                            edit.putString(SDKConfigType.PAY_SUCCESS.toSpKey(), payRule);
                            edit.apply();

                            callback.done(!isError);
                        } else {
                            Log.e(TAG, "onResponse: 当前没规则");
                            callback.done(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<SyResp<WeChatEnterpriseConfigResp>> call, Throwable e) {
                        super.onFailure(call, e);
                        callback.done(false);
                    }
                });
    }


    /**
     * Requests the user's total charged amount and calls back once. The callback gets the Double
     * when ret is 1 and the amount is above zero. Otherwise it gets defaultSumMoney (-1), so a
     * total of zero is also reported as -1.
     */
    public void getUserChargeSumMoney(String userId, SDKInterfaceCallback callback) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);

        String sign = Utils.wechatEnterPirseSign(map);
        SyGlobalUtils.syUtil().http().sy()
                .wechatEnterpriseChargeSum(userId, sign)
                .enqueue(new EntityCallback<SyResp<Double>>() {
                    @Override
                    public void onResponse(SyResp<Double> data) throws Exception {
                        Log.w(TAG, "getUserChargeSumMoney: " + utilFactory.gson().toJson(data));

                        if (data.getRet() == 1) {
                            Double content = data.getContent();

                            if (content > 0) {
                                callback.done(content);

                            } else {
                                callback.done(defaultSumMoney);
                            }
                        } else {
                            callback.done(defaultSumMoney);
                        }
                    }

                    @Override
                    public void onFailure(Call<SyResp<Double>> call, Throwable e) {
                        super.onFailure(call, e);
                        callback.done(defaultSumMoney);
                    }
                });


    }


    /**
     * 获取sp
     *
     * @return
     */
    public SharedPreferences getSp() {
        // One file per user id keeps the rules and show records of different accounts on the
        // device apart; the name is rebuilt on each call, so it follows the current user id.
        return utilFactory.activity().sp("sy-sdk-config-" + SyGlobalUtils.config().getUserId());
    }

    /**
     * 存储
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        // Empty or null values are skipped rather than stored, so put cannot clear an existing
        // entry.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        getSp().edit().putString(key, value).apply();
    }

    /**
     * Returns an empty string when the key has never been written.
     */
    public String getStr(SDKConfigType type) {
        return getSp().getString(type.toSpKey(), "");
    }

    public int getInt(SDKConfigType type) {

        // The 5000 ms default applies only before any ret-1 wechatEnterprise response; after one,
        // the stored delay (1000 ms when no type-2 entry came) is returned.
        if (type == SDKConfigType.ENTER_GAME) {
            //默认五秒
            return getSp().getInt(type.toSpKey(), 5 * 1000);
        }
        return getSp().getInt(type.toSpKey(), 0);
    }


    /**
     * Builds per-type bookkeeping keys, such as the LOGIN key followed by _show_date, so the four
     * rule types keep separate show records.
     */
    private String spKey(SDKConfigType configKey, String key) {
        return configKey.toSpKey() + "_" + key;
    }


    //升级角色
    public boolean checkLevleUpCorpWechat(Integer sumMoney) {

        //先查看规则配置是否OK
        String levelUpRule = getRuleJson(SDKConfigType.LEVEL_UP);

        // Nothing shows without a stored level-up rule. After that, sumMoney must reach the
        // threshold and the status must be enabled; for example, threshold 100 with sumMoney 99
        // returns false before the frequency check.
        if (TextUtils.isEmpty(levelUpRule)) {
            return false;
        }

        SySDKConfigRule sySDKConfigRule = SyGlobalUtils.syUtil().gson().from(levelUpRule, SySDKConfigRule.class);

        if (sumMoney < sySDKConfigRule.getThreshold()) {
            //未达到设置的阈值，不展示
            return false;
        }

        //1.查看规则状态是否开启
        if (sySDKConfigRule.getStatus() == 0) {
            //表示未开启，不展示
            return false;
        }


        // A default of false means an unrecognised frequency value never shows the level-up
        // prompt.
        boolean isShow = showFrequency(sySDKConfigRule, SDKConfigType.LEVEL_UP, false, "checkLevleUpCorpWechat: the today pase isError-->");

        if (isShow) {
            //需要弹窗,需要记录弹窗的时间和状态
            saveShowInfo2SP(SDKConfigType.LEVEL_UP, sySDKConfigRule.getLastRuleUpdateTime());
        }

        return isShow;
    }


    /**
     * 登录校验是否弹窗
     */
    public boolean checkLoginCorpWechat(boolean isRegister) {


        // Reads the converted login rule; the method returns false when none is stored or when its
        // status is 0.
        String spData = getRuleJson(SDKConfigType.LOGIN);

        if (TextUtils.isEmpty(spData)) {
            return false;
        }

        SySDKConfigRule sySDKConfigRule = SyGlobalUtils.syUtil().gson().from(spData, SySDKConfigRule.class);
        if (sySDKConfigRule.getStatus() == 0) {
            //表示未开启，不展示
            return false;
        }


        boolean isToastShow = false;

        // Target user 2 gates by account age. With day bounds 1 and 7, stored as 1440 and 10080,
        // an account registered 2000 minutes passes, and one registered 500 minutes does not.
        if (sySDKConfigRule.getTargetUser() == 2) {
            //此时不论新老用户都进行注册天数判断，规则登录转化过来的注册分钟与注册天数设置的开始天数~结束天数比较
            isToastShow = sySDKConfigRule.getRegisterMinutes() >= sySDKConfigRule.getRegisterDayBegin() && sySDKConfigRule.getRegisterMinutes() <= sySDKConfigRule.getRegisterDayEnd();
            if (!isToastShow) {
                return false;
            }

        } else if (sySDKConfigRule.getTargetUser() == 1) {
            // Target user 1 shows the prompt to existing accounts, and to a just-registered
            // account only when newly-registered display is 1.
            isToastShow = true;
            // 新增、老用户，如果新用户注册的时候，检查是否展示新用户规则，如果不展示则不展示此次规则
            if (isRegister) {
                isToastShow = sySDKConfigRule.getNewlyRegistedDisplay() == 1;
                if (!isToastShow) {
                    //表示只针对老用户展示
                    return false;
                }
            }

        }


        // isToastShow is true here only for target user 1 or 2; any other value passes false,
        // which matters only when the frequency is not 1, 2 or 3.
        boolean isShow = showFrequency(sySDKConfigRule, SDKConfigType.LOGIN, isToastShow, "checkLoginCorpWechat: the day pase isError-->");

        if (isShow) {
            //需要弹窗,需要记录弹窗的时间和状态
            saveShowInfo2SP(SDKConfigType.LOGIN, sySDKConfigRule.getLastRuleUpdateTime());
        }

        return isShow;
    }


    /**
     * 充值成功回调检测，首次支付
     *
     * @return
     */
    public boolean checkPaySuccessCorpWechatFirst() {

        // Decides from status, time window and frequency but records nothing. Saving happens in
        // checkPaySuccessCorpWechatSecond once the amount is known, so a frequency-3 rule keeps
        // passing here on the same day until that method saves.
        String spData = getRuleJson(SDKConfigType.PAY_SUCCESS);
        if (TextUtils.isEmpty(spData)) {
            return false;
        }
        SySDKConfigRule sySDKConfigRule = SyGlobalUtils.syUtil().gson().from(spData, SySDKConfigRule.class);

        if (sySDKConfigRule.getStatus() == 0) {
            //表示未开启，不展示
            return false;
        }

        // A default of true means an unrecognised frequency value allows the payment prompt.
        return showFrequency(sySDKConfigRule, SDKConfigType.PAY_SUCCESS, true, "checkLoginCorpWechat: the day pase isError-->");
    }

    /**
     * 充值成功后，根据充值金额判断是否弹窗
     *
     * @return
     */
    public boolean checkPaySuccessCorpWechatSecond(double sumMoney) {


        // Only the threshold is compared here, with status, window and frequency left to
        // checkPaySuccessCorpWechatFirst. For example, threshold 6 with sumMoney 6.0 shows the
        // prompt and records today's date.
        String spData = getRuleJson(SDKConfigType.PAY_SUCCESS);

        SySDKConfigRule rule = SyGlobalUtils.syUtil().gson().from(spData, SySDKConfigRule.class);

        boolean isShow = rule.getThreshold() <= sumMoney;

        if (isShow) {

            saveShowInfo2SP(SDKConfigType.PAY_SUCCESS, rule.getLastRuleUpdateTime());
        }

        return isShow;

    }


    /**
     * 设置弹窗状态
     */
    public void setCurrentShowActivityRuleJson(SDKConfigType configType) {
        // Copies the in-memory raw entry, so the value is empty until wechatEnterprise has
        // succeeded on this instance, and empty again if the latest response lacked that type.
        switch (configType) {
            case LOGIN:
                this.currentRuleJson = loginRuleJson;
                break;
            case ENTER_GAME:
                this.currentRuleJson = enterRuleJson;
                break;
            case LEVEL_UP:
                this.currentRuleJson = levelUpRuleJson;
                break;
            case PAY_SUCCESS:
                this.currentRuleJson = payRuleJson;
                break;
        }
    }

    /**
     * 获取弹窗状态
     */
    public String getCurrentShowActivityRuleJson() {
        return currentRuleJson;
    }


    /**
     * 获取规则配置
     *
     * @param configType
     * @return
     */
    private String getRuleJson(SDKConfigType configType) {
        return getSp().getString(configType.toSpKey(), "");
    }


    /**
     * 根据规则计算是否弹窗
     *
     * @param rule
     * @param default_value
     * @return
     */
    private boolean showFrequency(SySDKConfigRule rule, SDKConfigType type, boolean default_value, String errorMessage) {


        // The starting value, default_value, only survives when showFrequency is not 1, 2 or 3.
        boolean isShow = default_value;

        // Both bounds come from the server strings via time2Stamp and are compared with the
        // current time in seconds.
        long beginTime = Utils.SyDate.time2Stamp(rule.getEffectiveTimeBegin());
        long endTime = Utils.SyDate.time2Stamp(rule.getEffectiveTimeEnd());
        long time = System.currentTimeMillis() / 1000;


        // When either bound equals this constant, the window check is skipped. Otherwise a time
        // outside begin to end, both bounds inclusive, returns false before any frequency logic
        // runs.
        if (beginTime != 1719763200 && endTime != 1719763200) { //时间区间没用默认时间
            //1.首先判断是否在生效规则中
            if (time < beginTime || time > endTime) {
                return false;
            }
        }

        //2.过程中规则更改是否重新展示
        if (rule.getShowFrequency() == 1) {
            //此时根据最后更新设置的时间与之前设置时间进行比较，相同则不处理展示，不同则更新存储时间

            String last_time = getSp().getString(spKey(type, sp_lastRuleUpdateTime), "");

            // Frequency 1 shows once per rule update. A stored update time that matches the rule
            // blocks the prompt; a new update time wipes this type's records and shows it, and
            // saveShowInfo2SP then stores the new time.
            if (last_time.equals(rule.getLastRuleUpdateTime())) {
                //相同
                return false;

            } else {
                clearShowInfo2SP(type);
                isShow = true;
            }

        } else if (2 == rule.getShowFrequency()) {
            // Frequency 2 shows on every check.
            isShow = true;
        } else if (3 == rule.getShowFrequency()) {

            //一天内弹出一次，再次弹出的话校验是否已经弹出，是否和记录的弹窗时间是同一天
            String showDate = getSp().getString(spKey(type, sp_showDate), this.defaultDate);
            // Frequency 3 shows when the last recorded show date is not today. With no record, the
            // defaultDate field is checked instead, and a date that isToday cannot handle is
            // logged and treated as not shown yet.
            try {
                isShow = !Utils.SyDate.isToday(showDate);
            } catch (Exception e) {

                Log.e(TAG, errorMessage + e);
                isShow = true;
            }

        }


        return isShow;

    }

    //保存规则弹出之后，存储时间信息到sp
    private void saveShowInfo2SP(SDKConfigType type, String lastTime) {

        // Records today's date for frequency 3, the shown flag, and the rule's update time for
        // frequency 1, all written with a single apply.
        String nowTime = Utils.date().formatDay();

        SharedPreferences.Editor edit = getSp().edit();
        edit.putBoolean(spKey(type, sp_isShow), true);
        edit.putString(spKey(type, sp_showDate), nowTime);
        edit.putString(spKey(type, sp_lastRuleUpdateTime), TextUtils.isEmpty(lastTime) ? "" : lastTime);
        edit.apply();

    }

    //清除sp的缓存规则展示时间，重新计算
    private void clearShowInfo2SP(SDKConfigType type) {

        // Resets this type's show flag, date and update time to empty values. The keys stay
        // present, so later reads get the empty string rather than their defaults.
        SharedPreferences.Editor edit = getSp().edit();
        edit.putBoolean(spKey(type, sp_isShow), false);
        edit.putString(spKey(type, sp_showDate), "");
        edit.putString(spKey(type, sp_lastRuleUpdateTime), "");
        edit.apply();

    }


}
