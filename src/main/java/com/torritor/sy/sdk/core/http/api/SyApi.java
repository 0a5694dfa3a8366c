/*
 * Declares the Retrofit calls made to the main service, covering game configuration, activity and
 * icon display, float info, anti-addiction beats, login mapping, feedback, and order and voucher
 * checks. Most methods wrap the reply in SyResp with the expected data type, which the converter
 * uses to build typed objects. The ones returning ResponseBody leave the reply unparsed. Each
 * method only builds an unexecuted Call, so nothing is sent until the caller runs execute or
 * enqueue.
 */
package com.torritor.sy.sdk.core.http.api;

import com.torritor.sy.sdk.core.http.DebounceRequest;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.ClientUrlGroup;
import com.torritor.sy.sdk.core.http.entity.ExitNoticeMessage;
import com.torritor.sy.sdk.core.http.entity.OrderResultMessage;
import com.torritor.sy.sdk.core.http.entity.RPRule;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.http.entity.SdkConfigReq;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionReq;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionResp;
import com.torritor.sy.sdk.core.http.entity.SyBoxGetAuthCodeReq;
import com.torritor.sy.sdk.core.http.entity.SyBoxGetAuthCodeResp;
import com.torritor.sy.sdk.core.http.entity.SyBubbleConfigReq;
import com.torritor.sy.sdk.core.http.entity.SyBubbleConfigResp;
import com.torritor.sy.sdk.core.http.entity.SyClickMessageReq;
import com.torritor.sy.sdk.core.http.entity.SyClientUrlConfigReq;
import com.torritor.sy.sdk.core.http.entity.SyExitNoticeReq;
import com.torritor.sy.sdk.core.http.entity.SyFeedBackReq;
import com.torritor.sy.sdk.core.http.entity.SyFloatInfoReq;
import com.torritor.sy.sdk.core.http.entity.SyFloatInfoResp;
import com.torritor.sy.sdk.core.http.entity.SyFloatRemindResp;
import com.torritor.sy.sdk.core.http.entity.SyGameIconShowReq;
import com.torritor.sy.sdk.core.http.entity.SyGameIconShowResp;
import com.torritor.sy.sdk.core.http.entity.SyHostsReq;
import com.torritor.sy.sdk.core.http.entity.SyOrderCheckReq;
import com.torritor.sy.sdk.core.http.entity.SyPacketRuleReq;
import com.torritor.sy.sdk.core.http.entity.SyRedPacketThresholdReq;
import com.torritor.sy.sdk.core.http.entity.SyReportActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeReq;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeResp;
import com.torritor.sy.sdk.core.http.entity.SyThirdLoginReq;
import com.torritor.sy.sdk.core.http.entity.SyUpdateReportReq;
import com.torritor.sy.sdk.core.http.entity.SyUserCheckReq;
import com.torritor.sy.sdk.core.http.entity.SyVoucherShowListReq;
import com.torritor.sy.sdk.core.http.entity.ThirdLoginMessage;
import com.torritor.sy.sdk.core.http.entity.UserStatusMessage;
import com.torritor.sy.sdk.core.http.entity.VoucherMessage;
import com.torritor.sy.sdk.core.http.entity.WeChatEnterpriseConfigResp;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A Call can be executed only once; clone() gives a fresh copy for a retry of the same request.
 */
public interface SyApi {

    /**
     * The appKey argument replaces {appKey} in the path, URL-encoded by Retrofit, and the
     * encrypt-version: v1 header is attached to this request only. The reply's data is parsed into
     * SdkConfig.
     */
    @POST("/game/info/status/{appKey}")
    @Headers({"encrypt-version: v1"})
    Call<SyResp<SdkConfig>> checkThirdSDK(@Path("appKey") String appKey, @Body SdkConfigReq req);

    @POST("/activity/show")
    Call<SyResp<SyActivityShowResp>> activityShow(@Body SyActivityShowReq entity);

    /**
     * Both values go into the query string, and Retrofit leaves out a query parameter whose value
     * is null, so a null sign yields a URL without it. The data is a boxed Double, so unboxing it
     * without a null check can throw.
     */
    @GET("/order/user/timely/sum-money")
    Call<SyResp<Double>> wechatEnterpriseChargeSum(@Query("userId") String syUserId, @Query("sign") String sign);

    /**
     * Uses the query keys appkey and user_id, while the charge-sum call above spells the user key
     * userId, so each key must match its own endpoint.
     */
    @GET("/activity/wechat-enterprise-drainage/detail")
    Call<SyResp<WeChatEnterpriseConfigResp>> wechatEnterpriseSDKConfig(@Query("appkey") String appKey, @Query("user_id") String syUserId, @Query("sign") String sign);

    /**
     * Posts to the extra sub-path of the event-track endpoint that clickSubmit uses, but returns
     * the raw body instead of a parsed SyResp.
     */
    @POST("/noncore/event-track/extra")
    Call<ResponseBody> reportActivityShow(@Body SyReportActivityShowReq req);

    /**
     * Declared with a raw SyResp, so no type argument tells the converter what data holds, and
     * callers must inspect and cast it themselves.
     */
    @POST("/game/get-hosts")
    Call<SyResp> getSyHostList(@Body SyHostsReq req);

    /**
     * Marked deprecated, as is thresholdReport below, so every call site gets a compiler warning.
     */
    @Deprecated
    @POST("/sdkPackets/rule")
    Call<SyResp<List<RPRule>>> redPacketRule(@Body SyPacketRuleReq req);

    @Deprecated
    @POST("/sdkPackets/thresholdReport")
    Call<ResponseBody> thresholdReport(@Body SyRedPacketThresholdReq req);

    @POST("/sdkPackets/v2/float-info")
    Call<SyResp<SyFloatInfoResp>> getFloatInfo(@Body SyFloatInfoReq req);

    /**
     * A GET whose only input is the appkey query parameter, so no request body is sent.
     */
    @GET("/game/sdk-float/remind")
    Call<SyResp<SyFloatRemindResp>> floatRemind(@Query("appkey") String appKey);

    @POST("/game/sdk-float/bubble")
    Call<SyResp<SyBubbleConfigResp>> getBubbleConfig(@Body SyBubbleConfigReq req);

    @POST("/game/info/suit-age")
    Call<SyResp<SySuitAgeResp>> getSuitAge(@Body SySuitAgeReq req);

    @POST("/user/anti-addiction/beat")
    Call<SyResp<SyAntiAddictionResp>> checkAnti(@Body SyAntiAddictionReq req);

    /**
     * Posts to the base event-track path, and the data comes back as a plain String.
     */
    @POST("/noncore/event-track")
    Call<SyResp<String>> clickSubmit(@Body SyClickMessageReq messageReq);

    //认证
    @POST("/third-service/sdk-login-mapper")
    Call<SyResp<ThirdLoginMessage>> thirdLogin(@Body SyThirdLoginReq req);

    //退出拦截
    @POST("/game/notice/exit")
    Call<SyResp<ExitNoticeMessage>> exitNotice(@Body SyExitNoticeReq req);

    //提交反馈
    @POST("/feedback/record")
    @DebounceRequest(durationMs = 1000)
    Call<SyResp> submitFeedBack(@Body SyFeedBackReq req);

    //修改角色等级
    @POST("/data/role/level-up")
    Call<SyResp<List<String>>> roleMessageReport(@Body SyUpdateReportReq req);

    //获得client-url
    @POST("/game/info/game-client-url")
    Call<SyResp<ClientUrlGroup>> gameClientUrl(@Body SyClientUrlConfigReq req);

    /**
     * The 1000 ms DebounceRequest value matches submitFeedBack above and LogApi.active.
     * submitFeedBack also returns a raw SyResp, like getSyHostList.
     */
    @POST("/game/icon/show")
    @DebounceRequest(durationMs = 1000)
    Call<SyResp<SyGameIconShowResp>> getGameIconShow(@Body SyGameIconShowReq req);

    //用户状态检查
    @POST("/user/info/status")
    Call<SyResp<UserStatusMessage>> userCheck(@Body SyUserCheckReq req);

    //获取box authorizer-code
    @POST("/user/authorize-code")
    Call<SyResp<SyBoxGetAuthCodeResp>> boxGetAuthCode(@Body SyBoxGetAuthCodeReq req);

    //订单检查
    @POST("/pay/order/show")
    Call<SyResp<OrderResultMessage>> checkOrder(@Body SyOrderCheckReq req);

    //代金券展示检查
    @POST("/pay/voucher/show/list")
    Call<SyResp<List<VoucherMessage>>> checkVoucher(@Body SyVoucherShowListReq req);
}
