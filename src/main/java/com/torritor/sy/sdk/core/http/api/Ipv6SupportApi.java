/*
 * Declares one Retrofit GET endpoint on the SY_IPV6_SERVER host that returns an SyIpV6Resp wrapped
 * in SyResp, with the package name sent as a query parameter.
 */
package com.torritor.sy.sdk.core.http.api;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyIpV6Resp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 外网 ip（SY_IPV6_SERVER）
 */
public interface Ipv6SupportApi {
    /**
     * Builds the proxy through the shared http factory, so the base URL comes from
     * ReqServer.SY_IPV6_SERVER.
     */
    static Ipv6SupportApi create() {
        return SyGlobalUtils.syUtil().http().create(ReqServer.SY_IPV6_SERVER, Ipv6SupportApi.class);
    }

    @GET("/noncore/ip")
    Call<SyResp<SyIpV6Resp>> getIpMsg(@Query("package_name") String packageName);
}
