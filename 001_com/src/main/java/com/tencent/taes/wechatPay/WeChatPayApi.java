/*
 * Declares Retrofit endpoints that post a WeChatPayOrder as JSON to the order service and emit the
 * wrapped reply as an RxJava Observable: one fetches the QR-code pay data, the other the order's
 * payment result.
 */
package com.tencent.taes.wechatPay;

import com.tencent.taes.remote.api.account.bean.BaseTaesModel;
import com.tencent.taes.remote.api.account.bean.WeChatPayOrder;
import com.tencent.taes.remote.api.account.bean.WeChatPayPushBean;
import com.tencent.taes.remote.api.account.bean.WeChatPayQRCodeBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 微信
 */
public interface WeChatPayApi {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("taiordersvc/queryOrderPayInfo")
    Observable<BaseTaesModel<WeChatPayQRCodeBean>> queryOrderPayInfo(@Body WeChatPayOrder order);

    /**
     * The result type is the same Message type that the view model's StatusCallback receives.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("taiordersvc/queryOrderResult")
    Observable<BaseTaesModel<WeChatPayPushBean.Message>> queryOrderResult(@Body WeChatPayOrder order);

}
