/*
 * Retrofit service with two POST endpoints relative to the chosen base URL. Each takes a raw body
 * and emits a TDFModel-wrapped response.
 */
package com.tencent.taeslog;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 日志服务接口
 */
public interface Server {

    @POST("taeslog/cos/getCosInfo")
    Observable<TDFModel<CosInfoResp>> getCosInfo(@Body RequestBody body);

    @POST("taeslog/statistics/upload")
    Observable<TDFModel<WecarLogStatisticsRsp>> upload(@Body RequestBody body);
}
