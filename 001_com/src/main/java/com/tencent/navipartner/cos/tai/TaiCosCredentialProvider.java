/*
 * Supplies COS session credentials by synchronously posting the app's identity and a requested
 * duration to a gateway through Retrofit, then turning the nested reply into
 * SessionQCloudCredentials. The app identity covers the package name, version, channel and wecar
 * id. Success needs an HTTP success, a TDF status of 0 with data, and an errCode of 0. Every other
 * outcome, including an IOException, becomes a QCloudClientException. The lifetime is stamped
 * locally with the same 129600 seconds that the request asks for.
 */
package com.tencent.navipartner.cos.tai;

import com.google.gson.GsonBuilder;
import com.tencent.taeslog.AppInfo;
import com.tencent.taeslog.CosInfo;
import com.tencent.taeslog.CosInfoReq;
import com.tencent.taeslog.CosInfoResp;
import com.tencent.taeslog.TDFModel;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.network.RetrofitFactory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * cos临时秘钥拉取
 */
public class TaiCosCredentialProvider extends BasicLifecycleCredentialProvider {

	public final RequestBody buildCosInfoRequestBody() {
		CosInfoReq cosInfoReq = new CosInfoReq();
		// Requests 129600 seconds, which is 36 hours; fetchNewCredentials uses the same figure for
		// the local expiry.
		cosInfoReq.setDuration(129600);
		AppInfo appInfo = new AppInfo();
		appInfo.setAppName(ContextHolder.getContext().getPackageName());
		appInfo.setVersion(PackageUtils.getAppVersionName(ContextHolder.getContext()));
		appInfo.setChannelId(ServiceManager.getInstance().getAdapterService().getDeviceManager()
				.getChannelInfo().getChannel());
		appInfo.setWecarId(ServiceManager.getInstance().getPartnerService().getUserInfo()
				.getWecarId());
		cosInfoReq.setAppInfo(appInfo);
		MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
		// serializeNulls keeps any unset request field in the JSON as an explicit null rather than
		// dropping it.
		String cosInfoReqJson = new GsonBuilder().serializeNulls().create().toJson(cosInfoReq);
		return RequestBody.create(jsonType, cosInfoReqJson);
	}

	@Override
	public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
		Response<TDFModel<CosInfoResp>> response = null;
		try {
			// execute() runs the call on the current thread, so this method blocks until the
			// gateway replies or the call fails.
			response = RetrofitFactory.getTaaGsonRetrofit("https://cos-gateway.example/").create
					(CosInfoApi.class).getCosInfo(buildCosInfoRequestBody()).execute();
		} catch (IOException e) {
			e.printStackTrace();
			throw new QCloudClientException(e);
		}
		if (response != null && response.isSuccessful()) {
			TDFModel<CosInfoResp> body = response.body();
			if (body.getStatus() == 0 && body.getData() != null) {
				CosInfoResp cosInfoResp = body.getData();
				if (cosInfoResp.getErrCode() == 0) {
					CosInfo cosInfo = cosInfoResp.getCosInfo();
					long start = System.currentTimeMillis() / 1000;
					// A start of 1,000,000 gives an expiry of 1,129,600, however long the server
					// actually granted.
					long expired = start + 129600L;
					// The temp access key is passed as the secret id, the temp secret key as the
					// secret key, and the temp token as the session token.
					return new SessionQCloudCredentials(cosInfo.getTempAssessKey(),
							cosInfo.getTempSecretKey(), cosInfo.getTempToken(), start, expired);
				} else {
					// The message shows the whole Response, not the errCode, so the errCode is
					// only visible in the response body.
					throw new QCloudClientException(new IOException("Unexpected code " + response));
				}
			} else {
				throw new QCloudClientException(new IOException("Unexpected code " + response));
			}
		} else {
			throw new QCloudClientException(new IOException("Unexpected code " + response));
		}
	}
}
