/*
 * Asks the update server for the newest package and feeds the answer into the shared AppUpdater.
 * doInBackground sends a GET carrying the device id, the installed version name and code, the
 * platform and the device model, and JsonCallback hands back the parsed reply. A newer package
 * replaces the updater's ApkInfo. Otherwise, and also on failure, a pending install or download is
 * resumed unless the user has stopped it.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wecarnavi.navisdk.core.SdkContext;
import com.tencent.wecarnavi.navisdk.utils.http.HttpRequest;
import com.tencent.wecarnavi.navisdk.utils.http.JsonCallback;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 版本更新检测
 */
public final class CheckUpdateTask extends TNAsyncTask {
	final AppUpdater updater;
	final String wecarId;
	final String platform;

	public CheckUpdateTask(AppUpdater updater, String wecarId,
			String platform) {
		this.updater =updater;
		this.wecarId = wecarId;
		this.platform = platform;
	}

	@Override
	protected Object doInBackground(Object... params) {
		HttpUrl url = new HttpUrl.Builder()
				.scheme("https")
				.host("update.example")
				.addPathSegment("tafnaviota")
				.addPathSegment("")
				.addQueryParameter("qt", "get_latest_app")
				.addQueryParameter("wecarid", wecarId)
				.addQueryParameter("ver", PackageUtils.getVersionName())
				.addQueryParameter("ver_code", "" + PackageUtils.getVersionCode())
				.addQueryParameter("plat", platform)
				.addQueryParameter("machine", PackageUtils.getDeviceModel()).build();
		new StringBuilder("url:").append(url.toString());
		HttpRequest request = new HttpRequest();
		request.requestBuilder.url(url).method("GET", (RequestBody) null);
		HttpRequest.execute(request, new JsonCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				// 升级数据有效
				if(data != null) {
					AppUpdater.ApkInfo updateInfo = AppUpdater.parseApkInfo(data);

					// The reply is compared with the package already held, not with the installed
					// app: held 6 against server 7 counts as new, and server 6 does not. A reply
					// without state_flag 0 parses to versionCode 0 and never counts.
					boolean isUpdate = updateInfo.versionCode > updater.apkInfo.versionCode;
					boolean isDownloading = (updater.apkInfo.state ==  AppUpdater.ApkInfo.State.DOWNLOADING);
					if(isUpdate && !isDownloading) {
						updater.showRedDot = true;
						updater.showDialog = true;

						// 保存到本地
						SharedPreferences sp = SdkContext.getInstance().context.getSharedPreferences("app_update", Context.MODE_PRIVATE);
						// The raw reply is saved so that the AppUpdater constructor can rebuild
						// ApkInfo on the next start.
						sp.edit().putString("sp_info", data.toString())
								.putBoolean("sp_show_reddot", updater.showRedDot)
								.commit();

						// 刷新状态
						updater.apkInfo = updateInfo;
						AppUpdater.ApkInfo.refreshState(updater.apkInfo);

						return;
					}
				}

				// 用户未停止时继续安装或下载
				if (!updater.userStop) {
					// startDownload returns unless the state is HAS_UPDATE or PAUSE, so in LATEST
					// or DOWNLOADING this branch does nothing.
					if (updater.apkInfo.state == AppUpdater.ApkInfo.State.DOWNLOAD_FINISH) {
						updater.installApk();
					} else {
						updater.startDownload();
					}
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// 用户未停止时继续安装或下载
				if (!updater.userStop) {
					if (updater.apkInfo.state == AppUpdater.ApkInfo.State.DOWNLOAD_FINISH) {
						updater.installApk();
					} else {
						updater.startDownload();
					}
				}
			}
		});
		return null;
	}
}
