/*
 * Declares Retrofit POST endpoints under /data for the active call, exceptions and game progress
 * reports. Each returns the raw ResponseBody, so callers read or discard the reply themselves. The
 * converter turns each body object or string map into the request payload, and active and
 * reportTutorialFinsih both take SyActiveReq.
 */
package com.torritor.sy.sdk.core.http.api;

import com.torritor.sy.sdk.core.http.DebounceRequest;
import com.torritor.sy.sdk.core.http.entity.SyActiveReq;
import com.torritor.sy.sdk.core.http.entity.SyExceptionReq;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {
    /**
     * The leading slash makes each path resolve from the root of the base URL's host, dropping any
     * path the base URL carries.
     */
    @POST("/data/attribute")
    @DebounceRequest(durationMs = 1000)
    Call<ResponseBody> active(@Body SyActiveReq entity);

    @POST("/data/exception")
    Call<ResponseBody> throwErr(@Body SyExceptionReq entity);

    /**
     * Typed as HashMap, not Map, so callers must pass that concrete class; the role and server
     * page methods below accept any Map.
     */
    @POST("/data/enter-game")
    Call<ResponseBody> reportEnterGame(@Body HashMap<String, String> map);

    @POST("/data/role-create-page")
    Call<ResponseBody> reportRoleCreatePage(@Body Map<String, String> map);

    @POST("/data/role-create-succeed")
    Call<ResponseBody> reportRoleCreateSuccess(@Body Map<String, String> map);

    @POST("/data/server-page")
    Call<ResponseBody> reportServerPage(@Body Map<String, String> map);

    @POST("/data/game-event")
    Call<ResponseBody> reportDataGameEvent(@Body HashMap<String, String> map);

    @POST("/data/tutorial-finish")
    Call<ResponseBody> reportTutorialFinsih(@Body SyActiveReq map);

}
