/*
 * Retrofit declaration of one POST that fetches COS info, wrapped in TDFModel, as an RxJava
 * Observable.
 */
package com.tencent.taes.cos;

import com.tencent.taes.cloudres.bean.TDFModel;
import com.tencent.taeslog.CosInfoResp;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Cos临时密钥接口
 */
public interface CosServer {

    @POST("taes/cos/getCosInfo")
    Observable<TDFModel<CosInfoResp>> getCosInfo(@Body RequestBody body);
}
