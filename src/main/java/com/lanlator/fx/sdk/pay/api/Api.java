/*
 * Declares the Retrofit client for the payment backend: four POST endpoints, each returning a Call
 * whose body is parsed into the shared Resp wrapper around an endpoint-specific bean. Every method
 * takes the same nonce, timestamp and sign headers plus an explicit Content-Type header and a
 * prebuilt RequestBody, so callers must build and sign the body themselves. The static factories
 * build an implementation from a base URL, such as the one getHostUrl returns.
 */
package com.lanlator.fx.sdk.pay.api;

import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.utils.AppUtil;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Api {

    /**
     * 支付：面板
     */
    @POST("/client/pay/channel")
    Call<Resp<PayChannelBean>> payChannel(@Header("nonce") String nonce, @Header("timestamp") String timestamp, @Header("sign") String sign, @Header("Content-Type") String contentType, @Body RequestBody body);


    /**
     * 支付：下单
     */
    @POST("/client/pay/order")
    Call<Resp<PayOrderBean>> payOrder(@Header("nonce") String nonce, @Header("timestamp") String timestamp, @Header("sign") String sign, @Header("Content-Type") String contentType, @Body RequestBody body);

    /**
     * 支付：获取未完成订单参数
     */
    @POST("/client/pay/exists-order-pay")
    Call<Resp<PayExistsOrderPayBean>> payExistsOrderPay(@Header("nonce") String nonce, @Header("timestamp") String timestamp, @Header("sign") String sign, @Header("Content-Type") String contentType, @Body RequestBody body);


    /**
     * 支付：订单查询
     */
    @POST("/client/pay/order-result")
    Call<Resp<PayOrderResultBean>> payOrderResult(@Header("nonce") String nonce, @Header("timestamp") String timestamp, @Header("sign") String sign, @Header("Content-Type") String contentType, @Body RequestBody body);


    /**
     * Builds through AppUtil.makeRetrofit, so converter and client settings come from there.
     */
    static Api create(String url) {
        return AppUtil.makeRetrofit(url).create(Api.class);
    }

    /**
     * Same as create, but built through makeRetrofitWithTimeout with the value 300.
     */
    static Api createWithTimeout(String url) {
        return AppUtil.makeRetrofitWithTimeout(url, 300).create(Api.class);
    }

    static String getHostUrl() {
        return "https://api.pay-sdk.example";
    }
}
