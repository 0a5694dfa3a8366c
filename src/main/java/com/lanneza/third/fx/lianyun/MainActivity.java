/*
 * Runs a test screen for a game SDK in which each button calls one method on a shared SDK
 * controller: login, logout, account switch, VIP checks, payment, floating window, data reports
 * and ad display. Requests are built from fixed sample values plus two text boxes, one for money
 * and one for VIP level. Login outcomes return through loginResult. On success it signs the
 * returned authorize code with an MD5 over the login fields and posts the result through Retrofit
 * to a server endpoint. It then hands the server's user record, as Gson JSON, back to the
 * controller. Two debug buttons open a spinner dialog that saves a chosen request-host config and
 * exits the app a second later, and every activity lifecycle callback shown is forwarded to the
 * controller after super.
 */
package com.lanneza.third.fx.lianyun;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.FxGlobalUtil;
import com.torritor.fx.sdk.core.FxSdkController;
import com.torritor.fx.sdk.core.UriTipDialog;
import com.torritor.fx.sdk.core.api.EntityCallback;
import com.torritor.fx.sdk.core.api.Resp;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.PayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.DebugConfig;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MainActivity extends FragmentActivity implements LoginCallback {
    /**
     * Log tag used by every Log call in this activity; the application class logs under its own
     * separate tag.
     */
    public static final String TAG = "fx-wxfx-demo";
    /**
     * Controller fetched once when the activity object is built; every handler, the login callback
     * and each forwarded lifecycle call go through this same reference.
     */
    private final FxSdkController instance = FWxSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate: ");
        // The layout must be inflated before initFun runs, since its findViewById calls would
        // otherwise return null and setOnClickListener would throw.
        setContentView(R.layout.wxfx_activity_main);
        instance.registerLifecycle(this);
        // The third argument is a callback that asks the controller for its SDK info and logs what
        // comes back.
        instance.init(this, new FxInitConfig(), () -> instance.getSDkInfo((success, info, msg) ->
                Log.d(TAG, "loadMsg: " + info.toString())));
        // Hands the saved state to the controller so it sees the same creation event as the
        // activity.
        instance.onCreate(this, savedInstanceState);
        initFun();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity on its
        // own; closing is left entirely to the controller's exitApp.
        instance.exitApp(this);
    }

    private void initFun() {
        Log.i(TAG, "initFun: ");
        // Registers this activity as the receiver of loginResult before any button that can start
        // a login is bound.
        instance.setLoginCallback(this);

        //切换局域网请求host
        Button switchLANHost = findViewById(R.id.btn_config_switch);
        // Both host-switch buttons share switchSdkConfig and differ only in which DebugConfig they
        // pass: the debug config here, the platform debug config below. The config is read at
        // click time, so each click sees the current selection.
        switchLANHost.setOnClickListener(v -> onSwitchConfigClick(FxGlobalUtil.instance().getDebugConfig(), v));
        switchLANHost.setText(R.string.sy_demo_btn_release);
        //开发使用，切换配置host
        Button switchCloudHost = findViewById(R.id.btn_config_switch_platform);
        switchCloudHost.setOnClickListener(v -> onSwitchPlatformConfigClick(FxGlobalUtil.instance().getPlatformDebugConfig(), v));
        switchCloudHost.setText(R.string.sy_demo_btn_platform_release);

        //发布环境当前请求host
        findViewById(R.id.btn_host_show).setOnClickListener(v -> UriTipDialog.show(this));
        //发布环境开发使用，切换配置host
        findViewById(R.id.btn_host_show_platform).setOnClickListener(v -> FxGlobalUtil.instance().showPlatformTip(this));

        //注销账号
        findViewById(R.id.btn_logout).setOnClickListener(v -> instance.logout(false));
        //命令游戏方登陆账号的方法
        findViewById(R.id.btn_login).setOnClickListener(v -> instance.login(this));

        findViewById(R.id.btn_vip_check).setOnClickListener((v) -> {
            //查询当前账号是否为VIP
            instance.isVIP(isVIP -> Toast.makeText(this, String.format("当前账号 %s VIP", isVIP ? "是" : "不是"), Toast.LENGTH_SHORT).show());
        });

        findViewById(R.id.btn_vip).setOnClickListener(v -> {
            //显示VIP客服窗口
            instance.showVIPCustomerWindow(this);
        });

        //切换账号
        findViewById(R.id.btn_switch_account).setOnClickListener((v) -> instance.switchingAccount(this));

        //发起支付
        findViewById(R.id.btn_pay).setOnClickListener(v ->
                instance.pay(this, makePayInfo(), (payResult, msg) -> {
                    // The pay callback carries both a result and a message; the toast shows only
                    // the message, the log shows both.
                    Toast.makeText(this, "demo:" + msg, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, String.format("payResult: %s(%s)", payResult, msg));
                }));

        //开启、关闭悬浮窗
        findViewById(R.id.btn_float_show).setOnClickListener(v -> instance.showFloat(this));
        findViewById(R.id.btn_float_dismiss).setOnClickListener(v -> instance.dismissFloat());

        //用户数据上报
        //report longer info when user login game
        findViewById(R.id.btn_report).setOnClickListener(v -> reportLong());
        //log the user when enter the server page
        findViewById(R.id.btn_report_server_page).setOnClickListener(v ->
                instance.reportedData(Report.SELECT_SERVER_PAGE, makeRoleMessage()));
        //able to count the info off the user when enter the new role page.
        findViewById(R.id.btn_report_create_role_page).setOnClickListener(v ->
                instance.reportedData(Report.CREATE_ROLE_PAGE, makeRoleMessage()));
        // Unlike reportLong, these single-event buttons send without checking isLogin, each with a
        // freshly built RoleMessage.
        findViewById(R.id.btn_report_create_role).setOnClickListener(v ->
                instance.reportedData(Report.CREATE_ROLE, makeRoleMessage()));
        findViewById(R.id.btn_report_enter_game).setOnClickListener(v ->
                instance.reportedData(Report.ENTER_GAME, makeRoleMessage()));
        findViewById(R.id.btn_report_upgrade_level).setOnClickListener(v ->
                instance.reportedData(Report.UPGRADE_LEVEL, makeRoleMessage()));

        //显示激励广告
        findViewById(R.id.btn_stimulate_ad).setOnClickListener(v ->
                instance.showStimulateAd(this, reqParams()));
    }

    /**
     * Both click handlers ignore the clicked view and open the same spinner dialog over the config
     * they are given.
     */
    private void onSwitchConfigClick(DebugConfig config, View view) {
        switchSdkConfig(config);
    }

    private void onSwitchPlatformConfigClick(DebugConfig config, View view) {
        switchSdkConfig(config);
    }

    //广告位上报数据用的参数
    private RequestParams reqParams(){
        //初始化数据
        RequestParams requestParms = new RequestParams();
        // The ad code id is read from the app's manifest meta-data under this key, with null as
        // the third argument, and is logged before use.
        String ad_code_Id = AppUtil.getMetaData(this , "TT_PANGOLIN_AD_CODE", null);
        //获得广告位id
        Log.d(TAG, "广告ID：" + ad_code_Id);
        requestParms.setAdCodeId(ad_code_Id);

        // Role and server values are fixed sample data and are not read from the screen.
        requestParms.setRoleId("1");
        requestParms.setRoleName("test Role");
        requestParms.setServerId("0");
        requestParms.setServerName("test server");
        //传入各类参数
        return requestParms;
    }

    private RoleMessage makeRoleMessage() {
        // Builds a role with fixed sample values; only the VIP level can come from the screen.
        RoleMessage ret = new RoleMessage();
        ret.setRoleId("1");
        ret.setRoleName("Role Test");
        ret.setServerId("10086");
        ret.setServerName("中国移动");
        ret.setLevel(10);
        ret.setGuild("斧头帮");
        ret.setMoney(BigDecimal.valueOf(0));
        //角色的战力
        ret.setBattlePower(0);
        //账号的总充值金额
        ret.setTotalRecharge(BigDecimal.valueOf(0));
        ret.setVipLevel(1);
        // Server creation time is taken as the current moment each time a message is built, so
        // every report carries the time of its click.
        ret.setServerCreatedTime(new Date(System.currentTimeMillis()));
        ret.setTurnLevel(0);
        // A non-empty VIP level box overrides the default of 1. "5" gives 5, an empty box keeps 1,
        // and non-integer text such as "2.5" makes Integer.parseInt throw NumberFormatException.
        String vipLevelStr = String.valueOf(((EditText) findViewById(R.id.edit_level)).getText());
        if (!TextUtils.isEmpty(vipLevelStr)) {
            ret.setVipLevel(Integer.parseInt(vipLevelStr));
        }
        return ret;
    }

    //report all role data events at once
    private void reportLong() {
        // Without a login the batch report stops here with a toast and sends nothing.
        if (!instance.isLogin()) {
            Toast.makeText(this, "还未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // One RoleMessage is built and reused, so all five events carry identical values, sent in
        // the same order as the five single-event buttons.
        RoleMessage message = makeRoleMessage();
        instance.reportedData(Report.SELECT_SERVER_PAGE, message);
        instance.reportedData(Report.CREATE_ROLE_PAGE, message);
        instance.reportedData(Report.CREATE_ROLE, message);
        instance.reportedData(Report.ENTER_GAME, message);
        instance.reportedData(Report.UPGRADE_LEVEL, message);
    }

    private void switchSdkConfig(DebugConfig currentDebugConfig) {
        // Lists every config the given DebugConfig offers; the dialog lets the user pick one of
        // them.
        List<DebugConfig.Config> configSet = currentDebugConfig.getDebugConfigSet();
        // Stays 0 when no entry matches the current config, so the spinner then opens on the first
        // entry.
        int selectedPosition = 0;
        //Adapter
        ArrayAdapter<DebugConfig.Config> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                configSet.toArray(new DebugConfig.Config[0]));
        for (int i = 0; i < adapter.getCount(); i++) {
            DebugConfig.Config item = adapter.getItem(i);
            // Matches by comparing config key strings, not the Config objects, and stops at the
            // first match.
            if(currentDebugConfig.getConfig().getConfig().equals(item.getConfig())){
                selectedPosition = i;
                break;
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Spinner
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(adapter);
        // Preselects the active config so an unchanged confirm can be detected below.
        spinner.setSelection(selectedPosition);

        new AlertDialog.Builder(this)
                .setView(spinner)
                .setTitle("环境切换（切换后需要重新启动）")
                .setPositiveButton("确认切换并退出应用", (dialog, which) -> {
                    // Reads the spinner position at the moment of confirmation, since the user may
                    // have moved it after the dialog opened.
                    DebugConfig.Config config = adapter.getItem(spinner.getSelectedItemPosition());
                    // Picking the current config only shows a toast; nothing is saved and the app
                    // does not exit, while the positive button still closes the dialog.
                    if (config.getConfig().equals(currentDebugConfig.getConfig().getConfig())) {
                        Toast.makeText(this, "配置没有变化", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Only the key string of the chosen entry is copied into the current
                    // DebugConfig.
                    currentDebugConfig.setConfig(config.getConfig());
                    Toast.makeText(this, String.format("修改配置为(%s)，并已清除浏览器缓存， 稍后会退出游戏", config),
                            Toast.LENGTH_SHORT).show();
                    // new Handler() binds to the looper of the calling thread, here the main
                    // thread running the click, so exitApp runs there 1000 ms later and the toast
                    // has time to appear first.
                    new Handler().postDelayed(() ->
                            AppUtil.exitApp(this), 1000);
                })
                .setNeutralButton("取消", (dialog, which) -> {
                })
                .create()
                .show();
    }

    private PayParams makePayInfo() {
        PayParams info = new PayParams();
        // The trade number is the current time in milliseconds, so each click gets a new one
        // unless two fall in the same millisecond.
        info.setCpTradeNo(String.valueOf(System.currentTimeMillis()));
        info.setServerID("10086");
        info.setServerName("中国移动");
        info.setRoleID("1");
        info.setAccessToken("fd30163ckpr1echovbg");
        info.setRoleLevel("111");
        info.setRoleVipLevel("1");
        info.setRoleName("Role Test");
        // Default amount is 100 with rate 100; the money box below can replace the amount but
        // never the rate.
        info.setMoney(100);
        info.setRate(100);
        info.setProductDesc("春节优惠包");
        info.setProductID("6");
        info.setProductName("test_月卡_2");
        info.setProductNumber("1");
        //demo for notify url
        info.setNotifyUrl("https://fxapi.example/pay/demoNotify");
        Editable _money = ((EditText) findViewById(R.id.edit_money)).getText();
        // If the text is null, the defaults set above are returned unchanged.
        if (_money == null) return info;
        String moneyStr = _money.toString();
        if (!TextUtils.isEmpty(moneyStr)) {
            // Decimal text is truncated toward zero, not rounded. "12.9" parses to 12.9,
            // BigDecimal.intValue gives 12, and 12 is sent, while "-3.7" gives -3. Non-numeric
            // text makes Double.parseDouble throw NumberFormatException.
            double money = Double.parseDouble(moneyStr);
            BigDecimal decimal = BigDecimal.valueOf(money);
            money = decimal.intValue();
            info.setMoney((int) money);
        }
        return info;
    }
    

    /**
     * 接入方服务器接口使用api/v1/user/login/oauth/c接口的模拟示例
     */
    @Override
    public void loginResult(FxResult result, FxAuthInfo authInfo, String msg, boolean isLogout) {
        Log.d(TAG, String.format("登录结果：[%s](%s) %s ", result, msg, AppUtil.toJson(authInfo)));
        switch (result) {
            case SUCCESS:
                    String authorizeCode =  authInfo.getAuthorizeCode();
                    String gameID =  authInfo.getGameId();
                    String gameSecret =  authInfo.getGameSecret();
                    String channel =  authInfo.getChannel();
                    String ext_info =  authInfo.getExtInfo();//自定义参数
                    // device_id is sent as the literal text "null", and the signed string below
                    // spells the same literal, so the posted field and the signature agree.
                    String deviceID = "null";
                    String ip = AppUtil.getLocalIpAddress();
                    // Timestamp in whole seconds, for example 123456 ms becomes "123".
                    String time = String.valueOf(System.currentTimeMillis() / 1000);

                    // Fields are joined in alphabetical key order with the game secret appended
                    // directly after the game id. Authorize code a, channel c, ip i, time 123,
                    // game id 5 and secret s give
                    // "authorize_code=a&channel_id=c&device_id=null&ip=i&timestamp=123&xx_game_id=5s".
                    String signParams = "authorize_code=" + authorizeCode + "&channel_id=" + channel +
                            "&device_id=null&ip=" + ip + "&timestamp=" + time + "&xx_game_id="
                            + gameID + gameSecret;
                    // The MD5 hex string is lowercased before sending.
                    String   sign = AppUtil.md5(signParams).toLowerCase();
                    // The log lists the signed fields but prints *** in place of the game secret.
                    Log.d(TAG, String.format("sign :\n" +
                            "authorize_code=%s" +
                            "\nchannel=%s" +
                            "\next_info=%s" +
                            "\nip=%s" +
                            "\ntime=%s" +
                            "\nxx_game_id=%s" +
                            "\nxx_game_secret=%s",
                            authorizeCode,
                            channel,
                            ext_info,
                            ip,
                            time,
                            gameID,
                            "***"));
                    Log.i(TAG, "loginResult: " + sign);
                    //模拟方案示例
                    AppUtil.makeRetrofit("https://wxfxapi.example/").create(AccessToken.class).
                            accessVerifyNew(gameID, authorizeCode, ip, ext_info, channel, time, sign, deviceID)
                            .enqueue(new EntityCallback<Resp<AccessToken.AccountTokenMessageNew>>() {
                                // Only a ret of 1 is handled; any other ret value does nothing
                                // here.
                                @Override
                                public void onResponse(Call<Resp<AccessToken.AccountTokenMessageNew>> call, Resp<AccessToken.AccountTokenMessageNew> response) throws Exception {
                                    Log.w(TAG, "onResponse: " + AppUtil.toJson(response));
                                    if (1 == response.getRet()) {
                                        AccessToken.AccountTokenMessageNew content = response.getContent();
                                        String fxUserId = content.getFxUserId();
                                        String gameUserId = content.getUserId();
                                        String accessToken = content.getAccessToken();
                                        String userName = content.getUserName();
                                        String uniqueFlag = content.getUniqueFlag();
                                        // Gson writes the content out with its @SerializedName
                                        // keys (access_token, fx_user_id, unique_flag, user_id,
                                        // user_name), and that JSON string is what initUserInfo
                                        // receives.
                                        String userInfo = new Gson().toJson(content);
                                        instance.initUserInfo(MainActivity.this,userInfo);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Resp<AccessToken.AccountTokenMessageNew>> call, Throwable t) {
                                    super.onFailure(call, t);
                                    // The toast is posted through runOnUiThread, so it shows on
                                    // the main thread whichever thread delivers the failure.
                                    runOnUiThread(() -> Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show());
                                    // After a failed server check it calls logout(false), the same
                                    // call the logout button makes.
                                    instance.logout(false);
                                }
                            });
                break;
            // Cancel and failure only show a toast; no request is made.
            case CANCEL:
                Toast.makeText(this, "登录取消", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE:
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    //游戏方回调时 调用相应的生命周期的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same result is forwarded to the controller; the three hooks
        // below follow the same order.
        instance.onActivityResult(this, requestCode, resultCode, data);
    }

    //游戏方回调时 调用相应的生命周期的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        instance.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //游戏方回调时 调用相应的生命周期的方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        instance.onConfigurationChanged(this, newConfig);
    }

    //游戏方回调时 调用相应的生命周期的方法
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        instance.onNewIntent(this, intent);
    }

    /**
     * 接入方服务器api/v1/user/login/oauth/c接口的模拟示例
     */
    public interface AccessToken {
        /**
         * Form-encoded POST to oauth/token relative to the base URL given to makeRetrofit, using
         * the field names channel and time and answering with AccountTokenMessage.
         */
        @FormUrlEncoded
        @POST("oauth/token")
        Call<Resp<AccountTokenMessage>> accessVerify(@Field("xx_game_id") String xxGameId,
                                                     @Field("authorize_code") String authorizeCodeStr,
                                                     @Field("ip") String ip,
                                                     @Field("ext_info") String extInfo,
                                                     @Field("channel") String channel,
                                                     @Field("time") String time,
                                                     @Field("sign") String sign
        );

        /**
         * Form-encoded POST that loginResult uses; compared with accessVerify it names the fields
         * channel_id and timestamp and adds device_id.
         */
        @FormUrlEncoded
        @POST("api/v1/user/login/oauth/c")
        Call<Resp<AccountTokenMessageNew>> accessVerifyNew(@Field("xx_game_id") String xxGameId,
                                                              @Field("authorize_code") String authorizeCodeStr,
                                                              @Field("ip") String ip,
                                                              @Field("ext_info") String extInfo,
                                                              @Field("channel_id") String channel,
                                                              @Field("timestamp") String time,
                                                              @Field("sign") String sign,//sign签名验证就等于 md5(authorize_code=$authorize_code&channel_id=$channel_id&device_id=$device_id&ip=$ip&timestamp=$timestamp&xx_game_id=$xx_game_id.$xx_game_secret)
                                                              @Field("device_id") String device_id
        );

        class AccountTokenMessage implements Serializable {

            @SerializedName("user_id")
            private String userId;
            @SerializedName("user_name")
            private String userName;
            @SerializedName("access_token")
            private String accessToken;

            public String getUserId() {
                return userId;
            }

            public AccountTokenMessage setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public String getUserName() {
                return userName;
            }

            public AccountTokenMessage setUserName(String userName) {
                this.userName = userName;
                return this;
            }

            public String getAccessToken() {
                return accessToken;
            }

            public AccountTokenMessage setAccessToken(String accessToken) {
                this.accessToken = accessToken;
                return this;
            }
        }

        /**
         * Response record for accessVerifyNew, adding fx_user_id and unique_flag; it is
         * Serializable, and its setters return this for chaining.
         */
        class AccountTokenMessageNew implements Serializable {
            @SerializedName("access_token")
            private String accessToken;
            @SerializedName("fx_user_id")
            private String fxUserId;
            @SerializedName("unique_flag")
            private String uniqueFlag;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("user_name")
            private String userName;

            public String getFxUserId() {
                return fxUserId;
            }

            public AccountTokenMessageNew setFxUserId(String fxUserId) {
                this.fxUserId = fxUserId;
                return this;
            }

            public String getUniqueFlag() {
                return uniqueFlag;
            }

            public AccountTokenMessageNew setUniqueFlag(String uniqueFlag) {
                this.uniqueFlag = uniqueFlag;
                return this;
            }

            public String getUserId() {
                return userId;
            }

            public AccountTokenMessageNew setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public String getUserName() {
                return userName;
            }

            public AccountTokenMessageNew setUserName(String userName) {
                this.userName = userName;
                return this;
            }

            public String getAccessToken() {
                return accessToken;
            }

            public AccountTokenMessageNew setAccessToken(String accessToken) {
                this.accessToken = accessToken;
                return this;
            }
        }
    }
}
