/*
 * Sends the game client's analytics and attribution reports to the backend and keeps the state
 * those reports share. Activation starts on a background task: it waits up to 10 seconds for the
 * outer IP and OAID lookups, then builds a device-identity request on the UI thread, retries
 * failed sends, and stores success in shared preferences. Role lifecycle calls arrive through
 * reportedData, which stores the latest RoleMessage and sends it to per-stage endpoints built on
 * getCommonInfo. Those calls also record the server id, role id and event time that later events
 * read. Game behaviour events are signed, AES-encrypted and posted from a single-thread scheduled
 * executor with a bounded number of retries.
 */
package com.torritor.sy.sdk.core.fun.report;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.SDKConfigType;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.RequestDebouncedException;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.http.entity.SyActiveReq;
import com.torritor.sy.sdk.core.http.entity.SyReportActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SyUpdateReportReq;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.utils.MapUtil;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.SyWebInit;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements both reporting interfaces. Instance fields carry state between calls, so the object
 * must be kept and reused for the whole session: the attempt counter, the attribution flag, the
 * role-create flag, the stored role message and the last server and role ids.
 */
public class DataReportImpl implements DataReport, DataReportEvent {
  public static final String TAG = "sy-data-report";
  public static final String SY_SP_KEY_IS_ACTIVE = "sy-active-report-state";
  /**
   * Upper bound used by the activation retry check in requestActive's onFailure.
   */
  public static final int MAX_REPORT_TIMES = 10;
  private final UtilFactory utilFactory;

  public DataReportImpl(UtilFactory utilFactory) {
    this.utilFactory = utilFactory;
  }

  /**
   * Counts activation sends over the lifetime of this object. Each send increments it before the
   * request is built, and the retry check compares it against MAX_REPORT_TIMES.
   */
  private int times = 0;
  /**
   * Set to true once requestActive gets past the already-active check. gameEvent then sends the
   * real device id, device name and client extras instead of the placeholder values.
   */
  private boolean isAttribute = false;
  /**
   * Set by roleCreateSuccess so the next enterGame labels its interval as measured from role
   * creation rather than from login.
   */
  private boolean isFromRoleCreate = false;
  /**
   * Guards against two activation flows running at once. sdkActive claims it with compareAndSet,
   * and the request callbacks release it on success, before a retry, or when the retries run out.
   */
  private final AtomicBoolean isActiveReporting = new AtomicBoolean(false);


  /**
   * Starts activation only when the persisted active flag is not yet set; otherwise it only logs.
   */
  @Override
  public void activeForPermCheck(Activity activity) {
    if (isActive()) {
      Log.d(TAG, "activeForPermCheck: sy 已经激活");
    } else {
      sdkActive(activity);
    }
  }

  /**
   * Returns at once if another activation flow already holds isActiveReporting. Otherwise the
   * waiting is moved onto the async executor so the 10-second blocking wait below never runs on
   * the caller's thread.
   */
  @Override
  public void sdkActive(final Activity activity) {
    if (!isActiveReporting.compareAndSet(false, true)) {
      return;
    }
    SyGlobalUtils.syUtil().async().submit(new Runnable() {
      // Belongs to this one submitted task. Whichever path wins the compareAndSet (the lookup
      // callback or the timeout) is the only one that calls requestActive.
      private final AtomicBoolean isReq = new AtomicBoolean(false);

      @Override
      public void run() {
        // Starts with zero permits, so tryAcquire only succeeds after the OAID callback has
        // released once.
        Semaphore lookupDone = new Semaphore(0);
        BaseMessageFactory base = utilFactory.base();
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "outerNetIp active");
        SyGlobalUtils.syUtil().outerNetIp(ip -> {
          Log.i(TAG, "outerNetIp time: " + (System.currentTimeMillis() - startTime) / 1000f);
          // The OAID sync is started on the UI thread once the outer IP lookup has answered.
          utilFactory.async().uiThread(new Runnable() {
            @Override
            public void run() {
              base.syncOAID(oaid -> {
                Log.i(TAG, "outerNetIp syncOAID time: " + (System.currentTimeMillis() - startTime) / 1000f);
                lookupDone.release();
                // Releases the semaphore before claiming isReq. If the timeout path has already
                // claimed it, this late callback does nothing.
                if (!isReq.compareAndSet(false, true)) return;
                requestActive(activity);
              });
            }
          });
        });

        // activate anyway if the IP / OAID lookup takes longer than 10 seconds
        try {
          // A permit within 10 seconds means the callback path has already taken or skipped the
          // request, so this path returns. If the wait times out, the request is sent here only if
          // the callback has not claimed isReq yet.
          if (lookupDone.tryAcquire(10, TimeUnit.SECONDS) || !isReq.compareAndSet(false, true)) {
            return;
          }
          requestActive(activity);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Returns early when the active flag is already stored. Otherwise it marks the instance as
   * attributed, stamps the event time and builds the request on the UI handler.
   */
  private void requestActive(Activity activity) {
    if (isActive()) {
      Log.d(TAG, "sdkActive: sy 已经激活");
      return;
    }
    Log.d(TAG, "sdkActive: 去激活");
    // Cps.init runs before the request is posted, using the same activity that supplies the bundle
    // id below.
    Cps.init(activity);
    isAttribute = true;
    // The interval_time sent below is the gap between this stamp and the moment the posted
    // runnable builds the request. It is normally only the UI-thread queue delay, a few
    // milliseconds.
    SyGlobalUtils.config().setEventTime(System.currentTimeMillis());
    SyHandler.getUi().post(() -> {
      BaseMessageFactory base = utilFactory.base();
      WebRequestFactory web = utilFactory.http();
      SyActivityFactory activityFactory = utilFactory.activity();

      // Incremented on every send, including retries. For example, the first send sets times to 1.
      times++;
      SyActiveReq entity = new SyActiveReq()
        .setWhat("attribute")
        .setAppId(base.appKey())
        .setDeviceId(getDeviceId())
        .setBundleId(activity.getPackageName())
        .setChannelId(base.channelId())
        .setUuid(base.oaIdForUUID())
        .setDeviceType(Build.MODEL)
        .setInIp(web.ip())
        .setTablet(activityFactory.isPad())
        .setNetwork(web.netWorkType())
        .setOp(web.getOperator())
        .setOsVersion(Build.VERSION.RELEASE)
        .setWifiName("default")
        .setAndroidId(base.androidId())
        .setIdfv("null")
        .setMac("null")
        .setOs("android")
        .setOaid(base.oaid())
        .setAndroidUuid(base.localUUID())
        .setImei(base.imei())
        .setJhChannel(base.channelId())
        .setAndroidId2(base.androidId())
        .setAppKey(base.appKey())
        .setIntervalEvent(String.valueOf(ReportEnum.LOGIN_PERSON_INFO_PROTECT))
        .setIntervalTime((int) (System.currentTimeMillis() - SyGlobalUtils.config().getEventTime()))
        .setExtraData(base.getExtraData())
        .setAppkeyVersionCode(base.appKeyVersion());

      Log.w(TAG, "requestActive: " + GsonUtils.toJson(entity));
      // Releases isActiveReporting and persists the active flag only when the server answers
      // successfully.
      web.log().active(entity).enqueue(new EntityCallback<ResponseBody>() {
        @Override
        public void onResponse(ResponseBody responseBody) throws Exception {

          isActiveReporting.set(false);
          Log.d(TAG, "onResponse: 激活成功" + GsonUtils.toJson(responseBody));
          setActive(true);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          super.onFailure(call, t);
          // A debounced duplicate request is only logged. It is not retried, and isActiveReporting
          // is left as it is here.
          if (t instanceof RequestDebouncedException || ((t.getCause() != null && t.getCause() instanceof RequestDebouncedException))) {
            Log.e(TAG, "激活重复上报");
            return;
          }
          // The check is MAX_REPORT_TIMES >= times, so retries continue while times is at most 10.
          // Tracing it: the send with times == 10 fails and schedules one more, and when the send
          // with times == 11 fails, retrying stops. Each retry frees the guard and re-enters
          // sdkActive after 1000 ms, which repeats the IP and OAID wait.
          if (MAX_REPORT_TIMES >= times) {
            HANDLER.postDelayed(() -> {
              isActiveReporting.set(false);
              sdkActive(activity);
            }, 1000);
          } else {
            isActiveReporting.set(false);
          }
        }
      });
    });
  }

  /**
   * Read from the global shared preferences, so a completed activation is remembered across app
   * restarts; it defaults to false.
   */
  public boolean isActive() {
    return utilFactory.activity().globalSP().getBoolean(SY_SP_KEY_IS_ACTIVE, false);
  }

  private void setActive(boolean active) {
    utilFactory.activity().putSp(SY_SP_KEY_IS_ACTIVE, active);
  }

  private boolean isAttribute() {
    return isAttribute;
  }

  private String getDeviceId() {
    return utilFactory.base().deviceId();
  }

  /**
   * Stores the role message before the login check, so getRoleMessage and roleGameEvent see it
   * even when the report itself is skipped because the user is not logged in. The report then goes
   * to the handler for its stage; report values without a case send nothing.
   */
  @Override
  public void reportedData(Report report, RoleMessage roleMessage) {
    this.roleMessage = roleMessage;
    if (!utilFactory.config().isLogin()) {
      Log.w(TAG, "roleChange: " + "还未登录");
      return;
    }


    Log.i(TAG, "上报: " + report.name() + "\n roleMsg:" + utilFactory.gson().toJson(roleMessage));
    switch (report) {
      case SELECT_SERVER_PAGE:
        selectServerPage(roleMessage);
        break;
      case CREATE_ROLE_PAGE:
        roleCreatePage(roleMessage);
        break;
      case CREATE_ROLE:
        roleCreateSuccess(roleMessage);
        break;
      case ENTER_GAME:
        enterGame(roleMessage);
        // After the enter-game report is queued, the event-side active configuration is checked
        // with the same role message.
        SyGlobalUtils.event().checkActiveConfig(roleMessage);
        break;
      case UPGRADE_LEVEL:
        roleChange(roleMessage);
        // When the level-up check on the role's level returns true, the current activity rule is
        // set to LEVEL_UP before showCorpWechat is called, so that call picks up the level-up
        // rule.
        boolean checkLevleUpCorpWechat = SyGlobalUtils.config().sdkConfig().checkLevleUpCorpWechat(roleMessage.getLevel());
        Log.w(TAG, "reportedData---->"+checkLevleUpCorpWechat);
        if (checkLevleUpCorpWechat) {
          SyGlobalUtils.syUtil().config().sdkConfig().setCurrentShowActivityRuleJson(SDKConfigType.LEVEL_UP);
          SyGlobalUtils.event().showCorpWechat();
        }
        break;
      case TUTORIAL_FINISH:
        tutorialFinish(roleMessage);
        break;
      case LEVEL_FINISH: {
        // Section fields go into an event_data JSON string. The number fields become strings
        // through String.valueOf.
        Map<String, String> eventDataMap = MapUtil.builder()
                .put("section_type", roleMessage.getSectionType())
                .put("main_section_no", String.valueOf(roleMessage.getMainSectionNo()))
                .put("section_value", roleMessage.getSectionValue())
                .put("section_name", roleMessage.getSectionName())
                .put("section_id", roleMessage.getSectionId())
                .put("section_sum", String.valueOf(roleMessage.getSectionSum()))
                .build();
        // roleGameEvent reads the role fields from the roleMessage field stored at the top of this
        // method, not from a parameter.
        roleGameEvent("complete_section", utilFactory.gson().toJson(eventDataMap));
      }
      break;
      case QUEST_FINISH: {
        Map<String, String> eventDataMap = MapUtil.builder()
                .put("quest_type", roleMessage.getQuestType())
                .put("quest_value", String.valueOf(roleMessage.getQuestValue()))
                .put("quest_name", roleMessage.getQuestName())
                .put("quest_id", roleMessage.getQuestId())
                .build();
        roleGameEvent("quest", utilFactory.gson().toJson(eventDataMap));
      }
      break;
      case OPEN_MALL:
        try {
          JSONObject eventDataMap = new JSONObject();
          eventDataMap.put("shop_id", roleMessage.getShopId());
          roleGameEvent("open_shop", eventDataMap.toString());
        } catch (JSONException e) {
          // A JSON error while building the shop payload is rethrown unchecked, which stops this
          // report call.
          throw new RuntimeException(e);
        }
        break;
    }
  }

  private void reportRuleGet(RoleMessage roleMessage) {
  }

  // copy of the map for logging, with the access token masked
  private static Map<String, String> forLog(Map<String, String> map) {
    HashMap<String, String> copy = new HashMap<>(map);
    if (copy.containsKey("access_token")) {
      copy.put("access_token", "***");
    }
    return copy;
  }

  /**
   * Adds server, profession, channel and role-count fields to the common info. The interval is
   * measured from the last event time, and the event time is then reset so the following enterGame
   * measures from role creation.
   */
  private void roleCreateSuccess(RoleMessage roleMessage) {
    HashMap<String, String> commonInfo = getCommonInfo(roleMessage);
    commonInfo.put("user_id", String.valueOf(utilFactory.config().getUserId()));
    commonInfo.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
    commonInfo.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
    commonInfo.put("professionid", Utils.notNull(roleMessage.getProfessionId(), "null"));
    commonInfo.put("professionname", Utils.notNull(roleMessage.getProfessionName(), "null"));
    commonInfo.put("channel", Utils.notNull(utilFactory.base().channelId(), ""));
    commonInfo.put("appkey_version_code", utilFactory.base().appKeyVersion());
    commonInfo.put("interval_event", String.valueOf(ReportEnum.LOGIN_SUCCESS));
    // Example: event time stamped at 1000 and this line reached at 6000 gives interval_time
    // "5000".
    commonInfo.put("interval_time", String.valueOf(System.currentTimeMillis() - SyGlobalUtils.config().getEventTime()));
    commonInfo.put("gamerole_sum", String.valueOf(roleMessage.getGameRoleSum()));
    Log.i(TAG, "roleCreateSuccess: " + forLog(commonInfo));
    isFromRoleCreate = true;
    SyGlobalUtils.config().setEventTime(System.currentTimeMillis());
    utilFactory.http().log().reportRoleCreateSuccess(commonInfo).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, "req：" + "创角上报成功");
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, "req：" + "创角上报异常", t);
        // On failure the whole method runs again after 1000 ms. A fresh map is built, the event
        // time is stamped again, and no attempt limit appears in this code.
        MAIN_HANDLER.postDelayed(() -> {
          roleCreateSuccess(roleMessage);
        }, 1000);
      }
    });
  }

  /**
   * Sends the same device-identity fields as activation plus the user id and user name. The bundle
   * id comes from the current valid activity instead of a passed activity. A failure is only
   * logged.
   */
  private void tutorialFinish(RoleMessage roleMessage) {
    HashMap<String, String> commonInfo = getCommonInfo(roleMessage);

    BaseMessageFactory base = utilFactory.base();
    SyActivityFactory activityFactory = utilFactory.activity();
    WebRequestFactory web = utilFactory.http();

    SyActiveReq entity = new SyActiveReq()
            .setWhat("attribute")
            .setAppId(base.appKey())
            .setDeviceId(getDeviceId())
            .setBundleId(activityFactory.getCurrentValidActivity().getPackageName())
            .setChannelId(base.channelId())
            .setUuid(base.oaIdForUUID())
            .setDeviceType(Build.MODEL)
            .setInIp(web.ip())
            .setTablet(activityFactory.isPad())
            .setNetwork(web.netWorkType())
            .setOp(web.getOperator())
            .setOsVersion(Build.VERSION.RELEASE)
            .setWifiName("default")
            .setAndroidId(base.androidId())
            .setIdfv("null")
            .setMac("null")
            .setOs("android")
            .setOaid(base.oaid())
            .setAndroidUuid(base.localUUID())
            .setImei(base.imei())
            .setJhChannel(base.channelId())
            .setAndroidId2(base.androidId())
            .setAppKey(base.appKey())
            .setExtraData(base.getExtraData())
            .setAppkeyVersionCode(base.appKeyVersion())
            .setUserId(String.valueOf(utilFactory.config().getUserId()))
            .setUserName(utilFactory.config().getUserInfo().getUserName());

    Log.i(TAG, "完成新手教程: " + utilFactory.gson().toJson(entity));
    SyGlobalUtils.config().setEventTime(System.currentTimeMillis());
    utilFactory.http().log().reportTutorialFinsih(entity).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, "完成新手教程上报成功:" + utilFactory.gson().toJson(responseBody));
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, "req：" + "新手任务完成上报异常", t);
      }
    });

  }

  /**
   * Builds the common info from the stored roleMessage field, adds the user, app key, event name
   * and event_data JSON string, and stamps the event time. Failures are logged without retry.
   */
  private void roleGameEvent(String eventName, String eventData) {
    HashMap<String, String> commonInfo = getCommonInfo(roleMessage);
    String extra_data = commonInfo.get("extra_data");
    commonInfo.put("user_id", String.valueOf(utilFactory.config().getUserId()));
    commonInfo.put("appkey", utilFactory.base().appKey());
    commonInfo.put("event", eventName);
    commonInfo.put("extra_data", extra_data);
    commonInfo.put("event_data", eventData);
    commonInfo.put("user_name", utilFactory.config().getUserInfo().getUserName());
    Log.i(TAG, "游戏内角色事件完成: " + forLog(commonInfo));
    SyGlobalUtils.config().setEventTime(System.currentTimeMillis());
    utilFactory.http().log().reportDataGameEvent(commonInfo).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, "游戏内角色事件完成上报成功:" + eventName);
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, "游戏内角色事件完成上报异常", t);
      }
    });
  }


  /**
   * Last role message passed to reportedData. clearRoleMessage resets it to null.
   */
  private RoleMessage roleMessage;
  /**
   * Server id and role id from the most recent enterGame. gameEvent attaches them to the
   * exit-dialog events.
   */
  private String serverId;
  private String roleId;

  @Override
  public RoleMessage getRoleMessage() {
    return roleMessage;
  }

  @Override
  public void clearRoleMessage() {
    roleMessage = null;
  }

  /**
   * Always sends the real device id, device name and client extra data, whatever the attribution
   * state. Unlike gameEvent, it leaves the shared event time untouched.
   */
  @Override
  public void floatBallReport(Context context, ReportEnum event, Map<String, Object> map) {

    SyWebInit.ExtraDataBean extraDataBean = SyWebInit.ExtraDataBean.make(context);
    String clientExtraJson = utilFactory.gson().toJson(extraDataBean);
    String extraJson = utilFactory.gson().toJson(map);
    SyReportActivityShowReq req = new SyReportActivityShowReq()
            .setEvent(event.name())
            .setDeviceId(utilFactory.base().deviceId())
            .setAppKey(utilFactory.base().appKey())
            .setDeviceName(utilFactory.base().getDeviceName())
            .setOs("android")
            .setSystemVersion(Build.VERSION.RELEASE)
            .setUserId(String.valueOf(utilFactory.config().getUserId()))
            .setExtraData(extraJson)
            .setClientExtraData(clientExtraJson);

    Log.w(TAG, "floatBallReport: " + utilFactory.gson().toJson(req));
    utilFactory.http().sy().reportActivityShow(req).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, event.name() + " report success");
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, event.name() + "report onFailure: " +"\n"+ t);
      }
    });
  }

  @Override
  public void gameEvent(Context context, ReportEnum event, Map<String, Object> map) {
    if (map == null) {
      map = new HashMap<>();
    }
    int is_attribute = 0;

    String deviceName = "";
    switch (event) {
      case LOGIN_MAIN_BEGIN:
        // is_attribute is 1 once requestActive has run in this instance, and 0 otherwise.
        map.put("is_attribute", isAttribute() ? 1 : is_attribute);
        // Gives the previous step in the login funnel: "attribute" after activation, otherwise
        // LOGIN_OPEN_APP. LOGIN_SUCCESS below always points back to LOGIN_MAIN_BEGIN.
        map.put("interval_event", isAttribute() ? "attribute" : ReportEnum.LOGIN_OPEN_APP);
        break;
      case LOGIN_SUCCESS:
        map.put("is_attribute", isAttribute() ? 1 : is_attribute);
        map.put("interval_event", ReportEnum.LOGIN_MAIN_BEGIN);
        break;
      case LOGIN_EXIT_SHOW:
      case LOGIN_EXIT_THINK_CLICK:
      case LOGIN_EXIT_EXIT_CLICK:
        map.put("user_id", TextUtils.isEmpty(String.valueOf(SyGlobalUtils.config().getUserId())) ? "" : SyGlobalUtils.config().getUserId());
        // Empty strings stand in until enterGame has stored a server id and role id.
        map.put("server_id", TextUtils.isEmpty(serverId) ? "" : serverId);
        map.put("role_id", TextUtils.isEmpty(roleId) ? "" : roleId);
        break;
      case LOGIN_MAIN_BOX_AUTHORIZE_SHOW:
      case LOGIN_MAIN_BOX_AUTHORIZE_CLICK:
      case LOGIN_MAIN_BOX_AUTHORIZE_OHTER_CLICK:
        Log.w(TAG, "LOGIN_MAIN_BOX_AUTHORIZE");
        break;
    }
    SyGlobalUtils.config().setEventTime(System.currentTimeMillis());
    // Before attribution no client extras are built, the device id is sent as "unknown" and the
    // device name stays empty.
    SyWebInit.ExtraDataBean extraDataBean = isAttribute() ? SyWebInit.ExtraDataBean.make(context) : null;
    String clientExtraJson = utilFactory.gson().toJson(extraDataBean);
    String extraJson = utilFactory.gson().toJson(map);
    SyReportActivityShowReq req = new SyReportActivityShowReq()
            .setEvent(event.name())
            .setDeviceId(isAttribute() ? utilFactory.base().deviceId() : "unknown")
            .setAppKey(utilFactory.base().appKey())
            .setDeviceName(isAttribute() ? utilFactory.base().getDeviceName() : deviceName)
            .setOs("android")
            .setSystemVersion(Build.VERSION.RELEASE)
            .setUserId(String.valueOf(utilFactory.config().getUserId()))
            .setExtraData(extraJson)
            .setClientExtraData(clientExtraJson);

    Log.w(TAG, "gameEvent: " + utilFactory.gson().toJson(req));
    utilFactory.http().sy().reportActivityShow(req).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, event.name() + " report success");
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, event.name() + "report onFailure: " +"\n"+ t);
      }
    });
  }

  /**
   * Saves the server and role ids for later exit events and sends full role details.
   * interval_event is ROLE_CREATE_SUCCEED after a role creation in this session, otherwise
   * LOGIN_SUCCESS. The event time is read here but not reset.
   */
  private void enterGame(RoleMessage roleMessage) {

    HashMap<String, String> commonInfo = getCommonInfo(roleMessage);
    serverId = Utils.notNull(roleMessage.getServerId(), "");
    roleId = Utils.notNull(roleMessage.getRoleId(), "");

    commonInfo.put("user_id", String.valueOf(utilFactory.config().getUserId()));
    commonInfo.put("server_id", serverId);
    commonInfo.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
    commonInfo.put("role_id", roleId);
    commonInfo.put("role_name", Utils.notNull(roleMessage.getRoleName(), ""));
    // Missing numeric values fall back to 0 and missing text values to an empty string, so every
    // key is present in the request.
    commonInfo.put("level", String.valueOf(Utils.notNull(roleMessage.getLevel(), 0)));
    commonInfo.put("guild", Utils.notNull(roleMessage.getGuild(), ""));
    commonInfo.put("money", String.valueOf(Utils.notNull(roleMessage.getMoney(), BigDecimal.ZERO)));
    commonInfo.put("battlePower", String.valueOf(Utils.notNull(roleMessage.getBattlePower(),"")));
    commonInfo.put("totalRecharge", String.valueOf(Utils.notNull(roleMessage.getTotalRecharge(),"")));
    commonInfo.put("vipLevel", String.valueOf(Utils.notNull(roleMessage.getVipLevel(),"")));
    if (roleMessage.getServerCreatedTime() != null) {
      // Converts milliseconds to whole seconds; for example 1700000000123 becomes "1700000000".
      commonInfo.put("serverCreatedTime", String.valueOf(roleMessage.getServerCreatedTime().getTime() / 1000));
    }
    commonInfo.put("turnLevel", String.valueOf(Utils.notNull(roleMessage.getTurnLevel(), 0)));
    commonInfo.put("appkey_version_code", utilFactory.base().appKeyVersion());
    commonInfo.put("interval_event", isFromRoleCreate ? "ROLE_CREATE_SUCCEED" : String.valueOf(ReportEnum.LOGIN_SUCCESS));
    commonInfo.put("interval_time", String.valueOf(System.currentTimeMillis() - SyGlobalUtils.config().getEventTime()));

    Log.w(TAG, "enterGame: " + forLog(commonInfo));
    utilFactory.http().log().reportEnterGame(commonInfo).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, "req：" + "进入游戏上报成功");
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, "req：" + "进入游戏上报异常 ", t);
        // A failed send is repeated after 1000 ms with the same role message, and no attempt limit
        // appears here.
        MAIN_HANDLER.postDelayed(() -> {
          enterGame(roleMessage);
        }, 1000);
      }
    });
  }

  /**
   * Adds server and channel fields to the common info. It repeats every 1000 ms after each
   * failure.
   */
  private void roleCreatePage(RoleMessage roleMessage) {
    HashMap<String, String> commonInfo = getCommonInfo(roleMessage);
    commonInfo.put("user_id", String.valueOf(utilFactory.config().getUserId()));
    commonInfo.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
    commonInfo.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
    commonInfo.put("channel", Utils.notNull(utilFactory.base().channelId(),""));
    utilFactory.http().log().reportRoleCreatePage(commonInfo).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, "req：" + "进入创角界面上报成功");
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, "req：" + "进入创角界面上报异常 ", t);
        MAIN_HANDLER.postDelayed(() -> {
          roleCreatePage(roleMessage);
        }, 1000);
      }
    });
  }

  /**
   * Sends only the common info, and repeats every 1000 ms after each failure.
   */
  private void selectServerPage(RoleMessage roleMessage) {
    HashMap<String, String> commonInfo = getCommonInfo(roleMessage);
    utilFactory.http().log().reportServerPage(commonInfo).enqueue(new EntityCallback<ResponseBody>() {
      @Override
      public void onResponse(ResponseBody responseBody) throws Exception {
        Log.i(TAG, "req:" + "进入服务器选择界面上报成功");
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        Log.e(TAG, "req:" + "进入服务器选择界面上报失败", t);
        MAIN_HANDLER.postDelayed(() -> {
          selectServerPage(roleMessage);
        }, 1000);
      }
    });
  }

  /**
   * Builds the base parameter map that the role reports add to. The device and app fields come
   * first.
   */
  private HashMap<String, String> getCommonInfo(RoleMessage mRoleMessage) {
    BaseMessageFactory base = utilFactory.base();
    WebRequestFactory web = utilFactory.http();
    SyUserInfo userInfo = utilFactory.config().getUserInfo();

    HashMap<String, String> map = new HashMap<>();
    map.put("device_id", base.deviceId());//设备ID
    map.put("device_id_second", base.androidId()); // 设备唯一标识
    map.put("device_type", Build.MODEL); // 设备型号
    map.put("network", web.netWorkType()); // 网络类型
    map.put("op", web.getOperator()); // 运营商代码
    map.put("os", "android");  // 标识安卓设备
    map.put("osversion", Build.VERSION.RELEASE); // 设备系统版本
    map.put("device_time", String.valueOf(System.currentTimeMillis() / 1000)); // 时间戳，精确到秒
    map.put("appkey", base.appKey()); // 应用key
    map.put("game_version", base.getAppVersionName());
    map.put("sdk_version", base.getSdkVersion());
    map.put("appkey_version_code", utilFactory.base().appKeyVersion());
    if (userInfo != null) {
      map.put("user_id", String.valueOf(userInfo.getUserId())); // 登录用户ID
    }
    String channelId = base.channelId();
    String androidId = base.androidId();
    // The extras are written twice: once as the extra_data JSON string and once as top-level keys
    // through putAll. The JSON is serialized before putAll, and the extras' appkey overwrites the
    // top-level one.
    Map<String, String> extraDataMap = utilFactory.base().getExtraDataMap();
    extraDataMap.put("android_uuid", base.localUUID()); // 本地生成的localUUID
    extraDataMap.put("oaid", base.oaid());
    extraDataMap.put("imei", base.imei());
    extraDataMap.put("jh_channel", TextUtils.isEmpty(channelId) ? "" : channelId); // 渠道信息
    extraDataMap.put("android_id", TextUtils.isEmpty(androidId) ? "" : androidId);
    extraDataMap.put("appkey", base.appKey());
    extraDataMap.put("client_ip", web.outerNetIp());
    extraDataMap.put("device_brand", DeviceUtils.getManufacturer()); // 设备品牌
    map.put("extra_data", utilFactory.gson().toJson(extraDataMap)); // 附加数据的Json字符串
    map.putAll(extraDataMap);
    // If the role message is null, the exception is caught and the map is returned without any
    // role fields. A null numeric field becomes the text "null" through String.valueOf.
    try {
      map.put("role_id", mRoleMessage.getRoleId()); // 角色ID
      map.put("role_name", mRoleMessage.getRoleName()); // 角色名称
      map.put("level", String.valueOf(mRoleMessage.getLevel())); // 角色等级
      map.put("guild", mRoleMessage.getGuild()); // 角色帮派
      map.put("battle_power", String.valueOf(mRoleMessage.getBattlePower())); // 角色战力
      map.put("total_recharge", String.valueOf(mRoleMessage.getTotalRecharge())); // 累充金额
      map.put("access_token", mRoleMessage.getAccessToken());
      map.put("vip_level", String.valueOf(mRoleMessage.getVipLevel())); // 角色vip等级
    } catch (Exception e) {
      e.printStackTrace();
    }

    return map;
  }

  /**
   * Sends the level-up (role change) update to the sy endpoint. The access token comes from the
   * logged-in user info, not from the role message. A failure is only logged.
   */
  private void roleChange(RoleMessage mRoleMessage) {
    SyUserInfo userInfo = utilFactory.config().getUserInfo();
    String extraData = utilFactory.base().getExtraData();
    Log.d(TAG, "roleChange: " + extraData);
    SyUpdateReportReq syUpdateReportReq = new SyUpdateReportReq()
      .setUserId(userInfo.getUserId())
      .setAppKey(utilFactory.base().appKey())
      .setServerId(mRoleMessage.getServerId())
      .setServerName(mRoleMessage.getServerName())
      .setRoleId(mRoleMessage.getRoleId())
      .setRoleName(mRoleMessage.getRoleName())
      .setRoleLevel(mRoleMessage.getLevel())
      .setGuild(mRoleMessage.getGuild())
      .setMoney(mRoleMessage.getMoney())
      .setAccessToken(userInfo.getAccessToken())
      .setDeviceId(utilFactory.base().deviceId())
      .setDeviceIdSecond(utilFactory.base().androidId())
      .setDeviceType(Build.MODEL)
      .setNetwork(utilFactory.http().netWorkType())
      .setDeviceTime(System.currentTimeMillis())
      .setGameVersion(utilFactory.base().getAppVersionName())
      .setAppkeyVersionCode(utilFactory.base().appKeyVersion())
      .setExtraData(extraData)
      .setVipLevel(mRoleMessage.getVipLevel());
    utilFactory.http().sy().roleMessageReport(syUpdateReportReq)
      .enqueue(new EntityCallback<SyResp<List<String>>>() {
        @Override
        public void onResponse(SyResp<List<String>> resp) throws Exception {
          Log.i(TAG, "req：" + "角色升级（信息变化）上报成功");
        }

        @Override
        public void onFailure(Call<SyResp<List<String>>> call, Throwable t) {
          super.onFailure(call, t);
          Log.e(TAG, "req：" + "角色升级（信息变化）上报失败", t);

        }
      });
  }

  /**
   * Fills identity fields into the caller's map in place, overwriting any existing values. A
   * default ext_json is added only when the caller supplied none.
   */
  private void putCommonInfoForGameEvent(HashMap<String, Object> map) {
    BaseMessageFactory base = utilFactory.base();
    SyActivityFactory activityFactory = utilFactory.activity();
    WebRequestFactory web = utilFactory.http();
    SyUserInfo userInfo = utilFactory.config().getUserInfo();

    String xxGameIdName = utilFactory.metaDataName().fxGameIdName();
    String metaData = activityFactory.getMetaData(xxGameIdName, "null");
    map.put("platform", "wanxin");
    map.put("appid", base.appKey());
    map.put("xx_game_id", metaData);
    map.put("unique_id", base.localUUID());
    map.put("user_id", userInfo != null ? String.valueOf(userInfo.getUserId()) : "null");
    map.put("os", "android");
    map.put("device_type", Build.MODEL);
    map.put("onip", web.outerNetIp());
    map.put("sdkversion", base.getSdkVersion());
    map.put("oaid", base.oaid());
    map.put("androidid", base.androidId());
    map.put("imei", base.imei());
    map.put("idfa", "null");
    map.put("idfv", "null");

    if (!map.containsKey("ext_json")) {
      HashMap<String, String> extAttribute = new HashMap<>();
      extAttribute.put("null", "null");
      HashMap<String, Object> extJson = new HashMap<>();
      extJson.put("ext_attribute", extAttribute);
      map.put("ext_json", utilFactory.gson().toJson(extJson));
    }
    Object eventObj = map.get("event");
    // A missing or non-string event is signed as the text "null".
    String event = String.valueOf((eventObj instanceof String) ? eventObj : "null");

    StringBuilder sign = new StringBuilder();
    // The signature covers only platform, event, appid, xx_game_id and unique_id, in this fixed
    // order, followed by the salt constant. For example, event "login" gives
    // "...&event=login&appid=..." before the salt, and the MD5 of that string is stored as sign.
    sign
      .append("platform=wanxin")
      .append("&event=").append(event)
      .append("&appid=").append(base.appKey())
      .append("&xx_game_id=").append(metaData)
      .append("&unique_id=").append(base.localUUID())
      .append(KEY_BEHAVIOR_SIGN);
    map.put("sign", Utils.md5(sign.toString()));

  }

  private static final String KEY_BEHAVIOR_SIGN = "SIGN_SALT_PLACEHOLDER";

  @Override
  public void reportGameBehaviorEvent(HashMap<String, Object> map) {
    // Every attempt, the first included, runs on the single-thread executor, so behaviour reports
    // are built and queued one at a time, off the caller's thread.
    behaviorReportExecutor.submit(() -> _reportGameBehaviorEvent(map, 0));
  }

  /**
   * The config switch is checked on every attempt, so turning it off also stops pending retries.
   * attempt starts at 0, and with MAX_BEHAVIOR_REPORT_TIMES = 3 the attempts are 0, 1 and 2.
   * Attempt 2 failing is final.
   */
  private void _reportGameBehaviorEvent(HashMap<String, Object> map, int attempt) {
    AtomicBoolean isGameBehaviorReport = SyGlobalUtils.config().getIsGameBehaviorReport();
    if (isGameBehaviorReport != null && isGameBehaviorReport.get()) {
      final Object event = map.get("event");
      Log.d(TAG, "reportGameBehaviorEvent " + event + ", attempt: " + (attempt + 1));
      try {
        BaseMessageFactory base = utilFactory.base();
        HashMap<String, String> reportMap = new HashMap<>();
        // The map is changed in place, so each retry refreshes the common fields and recomputes
        // sign before serializing.
        putCommonInfoForGameEvent(map);
        String json = utilFactory.gson().toJson(map);
        reportMap.put("appid", base.appKey());
        // If encrypt returns null, that null is what goes into the data field.
        reportMap.put("data", encrypt(json, KEY_BEHAVIOR_SECRET));

        utilFactory.http().report().reportBehaviorEvent(reportMap).enqueue(new EntityCallback<ResponseBody>() {
          @Override
          public void onResponse(ResponseBody responseBody) throws Exception {
            Log.d(TAG, "reportGameBehaviorEvent 上报游戏行为事件成功：" + event);
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            super.onFailure(call, t);
            Log.e(TAG, "reportGameBehaviorEvent onFailure: " + event + ", attempt: " + (attempt + 1));
            if (attempt < MAX_BEHAVIOR_REPORT_TIMES - 1) {
              // The retry is scheduled 1 second later on the same executor, with the same map and
              // the next attempt number.
              behaviorReportExecutor.schedule(() -> _reportGameBehaviorEvent(map, attempt + 1), 1, TimeUnit.SECONDS);
            } else {
              Log.e(TAG, "reportGameBehaviorEvent failed after " + MAX_BEHAVIOR_REPORT_TIMES + " attempts for event: " + event);
            }
          }
        });
      } catch (Exception e) {
        Log.e(TAG, "reportGameBehaviorEvent: 上报游戏行为事件异常");
        e.printStackTrace();
      }
    } else {
      Log.w(TAG, "reportGameBehaviorEvent: 游戏行为事件上报未开启");
    }
  }

  /**
   * Single-threaded, so scheduled retries and new reports never run at the same time.
   */
  private final ScheduledExecutorService behaviorReportExecutor = Executors.newSingleThreadScheduledExecutor();

  public static final int MAX_BEHAVIOR_REPORT_TIMES = 3;
  private static final String KEY_BEHAVIOR_SECRET = "REPLACE_WITH_24_BYTE_KEY";

  private static final String AES_ALGORITHM = "AES";
  private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";

  /**
   * Returns null for null input, for a key whose UTF-8 length is not 16, 24 or 32 bytes, or for
   * any cipher error. ECB with PKCS5 padding pads to the next 16-byte block, so a 20-byte input
   * becomes 32 bytes of ciphertext, which is 44 Base64 characters. A 32-byte input gains a full
   * extra block and becomes 48 bytes.
   */
  public static String encrypt(String content, String keyString) {
    if (content == null || keyString == null) {
      Log.e(TAG, "Content or keyString cannot be null.");
      return null;
    }

    try {
      // 1. 将密钥字符串转换为字节数组
      byte[] keyBytes = keyString.getBytes(StandardCharsets.UTF_8);

      // 2. 检查密钥字节长度是否符合AES标准 (16, 24, 或 32 字节)
      if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
        Log.e(TAG, "Error: Key length after UTF-8 encoding is " + keyBytes.length + " bytes. " +
          "It must be 16 (AES-128), 24 (AES-192), or 32 (AES-256) bytes.");
        Log.e(TAG, "If server pads/truncates the key, mimic that behavior here.");
        return null;
      }

      // 3. 创建AES密钥规范
      SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, AES_ALGORITHM);

      // 4. 将要加密的内容字符串转换为字节数组
      byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);

      // 5. 初始化Cipher
      Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
      // ECB needs no IV, so the same content and key always give the same output.
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

      // 6. 执行加密
      byte[] encryptedBytes = cipher.doFinal(contentBytes);

      // 7. 将加密后的字节数组转换为Base64编码的字符串
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // java.util.Base64 only exists from API 26. Older devices use the Android encoder with
        // NO_WRAP, which gives the same unbroken single-line output.
        return Base64.getEncoder().encodeToString(encryptedBytes);
      } else {
        return android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
      }

    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

}
