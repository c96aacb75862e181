/*
 * Checks a finished APK against its expected MD5, comparing case-insensitively; on a mismatch the
 * file is deleted and the shared ApkInfo falls back to HAS_UPDATE, so the package can be
 * downloaded again.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import com.tencent.navicommon.utils.FileUtil;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

import java.io.File;

final class ApkFileCheckTask extends TNAsyncTask {
	final AppUpdater.ApkInfo apkInfo;

	ApkFileCheckTask(AppUpdater.ApkInfo apk) {
		super();
		apkInfo = apk;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String fileMd5 = FileUtil.getFileMD5ToString(new File(apkInfo.getApkPath()));
		if(!fileMd5.equalsIgnoreCase(apkInfo.md5)) {
			File apkFile = new File(apkInfo.getApkPath());
			apkFile.delete();

			new StringBuilder("updateDownloadInfo:v=").append(apkInfo.versionCode);
			apkInfo.state = AppUpdater.ApkInfo.State.HAS_UPDATE;
		}
		return null;
	}
}
