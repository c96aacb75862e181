/*
 * Declares a Retrofit streaming GET that downloads from a full URL given per call, sending a
 * caller-built RANGE header.
 */
package com.tencent.taes.cloudres.download.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载接口
 */
public interface DownloadApi {
    @GET
    @Streaming
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
