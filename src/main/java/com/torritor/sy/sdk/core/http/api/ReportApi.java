/*
 * Retrofit interface with one POST that sends a string map as the JSON body and hands back the raw
 * response.
 */
package com.torritor.sy.sdk.core.http.api;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {

    @POST("/game-behavior/event/v2")
    Call<ResponseBody> reportBehaviorEvent(@Body HashMap<String, String> map);

}
