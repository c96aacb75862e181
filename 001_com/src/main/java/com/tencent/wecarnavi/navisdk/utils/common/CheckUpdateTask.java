package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wecarnavi.navisdk.core.SdkContext;
import com.tencent.wecarnavi.navisdk.utils.http.HttpRequest;
import com.tencent.wecarnavi.navisdk.utils.http.JsonCallback;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

import okhttp3.p;
import okhttp3.v;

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
		p url = new p.a()
				.a("https")
				.b("update.example")
				.c("tafnaviota")
				.c("")
				.a("qt", "get_latest_app")
				.a("wecarid", wecarId)
				.a("ver", PackageUtils.getVersionName())
				.a("ver_code", "" + PackageUtils.getVersionCode())
				.a("plat", platform)
				.a("machine", PackageUtils.getDeviceModel()).b();
		new StringBuilder("url:").append(url.toString());
		HttpRequest request = new HttpRequest();
		request.requestBuilder.a(url).a("GET", (v) null);
		HttpRequest.execute(request, new JsonCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				// 升级数据有效
				if(data != null) {
					AppUpdater.ApkInfo updateInfo = AppUpdater.parseApkInfo(data);

					boolean isUpdate = updateInfo.versionCode > updater.apkInfo.versionCode;
					boolean isDownloading = (updater.apkInfo.state ==  AppUpdater.ApkInfo.State.DOWNLOADING);
					if(isUpdate && !isDownloading) {
						updater.showRedDot = true;
						updater.showDialog = true;

						// 保存到本地
						SharedPreferences sp = SdkContext.getInstance().context.getSharedPreferences("app_update", Context.MODE_PRIVATE);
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
