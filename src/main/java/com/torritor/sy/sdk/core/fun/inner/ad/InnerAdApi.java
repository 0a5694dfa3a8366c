package com.torritor.sy.sdk.core.fun.inner.ad;

import com.torritor.sy.sdk.core.http.SyResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 激励广告服务（SY_SERVER）
 */
public interface InnerAdApi {
    /**
     * 播放前向服务端开广告订单; status: 1 播放, 2 今日次数已达上限, 3 跳过广告直接领取奖励
     */
    @POST("/ad/pangolin/begin")
    Call<SyResp<SyInnerAdResp>> pangolinBegin(@Body SyInnerAdReq req);
}
