/*
 * Retrofit declaration of a single JSON POST to the log-upload COS info path, relative to the base
 * URL, whose reply decodes as a TDFModel wrapping a CosInfoResp.
 */
package com.tencent.navipartner.cos.tai;

import com.tencent.taeslog.CosInfoResp;
import com.tencent.taeslog.TDFModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CosInfoApi {
	@POST("TCloudPassInfoSvc/cos/wecarLogUploadCosInfo")
	@Headers({"Accept:application/json", "Content-Type:application/json"})
	Call<TDFModel<CosInfoResp>> getCosInfo(@Body RequestBody body);
}
