package com.tencent.sota.bean;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.tencent.sota.SotaUpdateManager;
import com.tencent.sota.utils.FileHashUtils;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.UpdateItemUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.File;

/**
 * SOTA Update Item Bean, 用于与服务端交互和信息保存
 */
public class SotaUpdateItemBean {
	/** 应用类别, 0 = 正常应用，其他为特殊类别 */
	@Keep
	public int appType;

	/** 包名 */
	@Keep
	public String pkgName;

	/** 新版本号，如：1.2.3.4 */
	@Keep
	public String pkgVer;

	/** 对比算法名字 */
	@Keep
	public String diffAlgorithm;

	/** 升级整包文件总字节数 */
	@Keep
	public long fileSize;

	/** 升级全量文件的SHA-256值 */
	@Keep
	public String fileSha256;

	/** 整包下载链接 */
	@Keep
	public String fileUrl;

	/** 差分文件总字节数 */
	@Keep
	public long patchFileSize;

	/** 差分文件的SHA-256值 */
	@Keep
	public String patchFileSha256;

	/** 差分包下载链接 */
	@Keep
	public String patchFileUrl;

	/** 未打补丁时需要的文件 sha-256 校验值 */
	@Keep
	public String oldFileSha256;

	/** 用于统计的标识，透传 */
	@Keep
	public String statTag;


	/** 本地数据 是否差分 */
	@Keep
	private volatile boolean mIsPatch;

	/** 当前版本号 */
	@Keep
	public volatile String mCurrentVersion;

	/** 当前下载文件的名字 */
	@Keep
	private volatile String mDownloadFileName;

	/**
	 * 根据本地文件的Sha256刷新是否使用差分
	 * @param context 上下文
	 */
	@WorkerThread
	public void refreshPatchStatus(Application context) {
		// Resets first, so any failed check below leaves the item on the full package.
		mIsPatch = false;
		String pathFilePath = PackageUtil.findPatchFilePath(context, pkgName);
		if (!TextUtils.isEmpty(pathFilePath) && hasValidPatch()) {
			File fileToCheck = new File(pathFilePath);
			if (fileToCheck.exists()) {
				// Patching is used only if the locally found file hashes to the expected base,
				// since the patch applies to that exact file.
				if (FileHashUtils.sha256OfFile(fileToCheck).equals(oldFileSha256)) {
					SotaLogUtil.d("SOTA_TAES", "SotaUpdateItemBean.refreshPatchStatus: isPatch");
					mIsPatch = true;
				}
			}
		}
	}

	/**
	 * 设置当前版本号，为空时设置为空字符串
	 * @param version 版本号
	 */
	public void setCurrentVersion(String version) {
		// Null becomes an empty string, so readers never see null.
		mCurrentVersion = TextUtils.isEmpty(version) ? "" : version;
	}

	/**
	 * 判断该升级项是否是普通应用
	 * 目前是0是普通应用, 不为0为特殊应用
	 * @return true=普通应用; false=非普通应用
	 */
	public boolean isNormalApp() {
		return appType == 0;
	}

	/**
	 * 包信息以及唯一标志KEY, 以 包名_版本号 方式
	 * @return 本应用包对应的key
	 */
	public String getPackageKey() {
		// For example "a.b" and "1.2" give "a.b_1.2".
		return pkgName + "_" + pkgVer;
	}

	/**
	 * 下载文件夹+下载文件 得到当前下载文件
	 * @return 下载文件
	 */
	public File getDownloadFile() {
		// Refreshes the name first so it follows the current patch flag, which decides between
		// ".patch" and ".apk".
		updateDownloadFileName();
		String dirPath = SotaUpdateManager.getInstance().getDir();
		return new File(dirPath + "/" + mDownloadFileName);
	}


	/**
	 * 得到已经下载的字节数
	 * @return 已经下载字节数, 可能是部分或者全部
	 */
	public long getDownloadedSize() {
		File file = getDownloadFile();
		return file.exists() ? file.length() : 0;
	}

	/**
	 * 目标文件字节数 当前为差分包就为差分包大小，全量包就为全量包大小
	 * @return 目标下载文件大小
	 */
	public long getTargetSize() {
		return mIsPatch ? patchFileSize : fileSize;
	}

	/**
	 * 获取当前仍需下载的文件字节数
	 * @return 剩余需要下载的文件大小, 下载文件不存在时为0
	 */
	public long getRemainingSize() {
		long targetSize = getTargetSize();
		File file = getDownloadFile();
		// Negative if the file is larger than the target; 0 when nothing is downloaded, the same
		// as when complete.
		return file.exists() ? targetSize - file.length() : 0;
	}

	/**
	 * 获取总的下载链接
	 * @return 下载链接地址
	 */
	public String getTargetUrl() {
		return mIsPatch ? patchFileUrl : fileUrl;
	}

	/**
	 * 获得目标文件的Sha256
	 * @return 目标全量或差分文件的Sha256校验值
	 */
	public String getTargetSha256() {
		return mIsPatch ? patchFileSha256 : fileSha256;
	}

	/**
	 * 获取APK目标文件名
	 * @return 获取apk文件
	 */
	public File getApkFile() {
		String dirPath = SotaUpdateManager.getInstance().getDir();
		return new File(dirPath + "/" + pkgName + "_" + pkgVer + ".apk");
	}

	/**
	 * 目标文件（全量或差分）是否已经下载完成
	 * 仅判断下载的文件大小是否正确, 未计算Sha256
	 *
	 * @return true = 下载完成; false: 下载未完成
	 */
	public boolean isDownloadComplete() {
		long fileSize =  getTargetSize();
		File file = getDownloadFile();
		// Size alone decides; a file with the right length but wrong content still counts as
		// complete.
		return file.exists() && file.length() == fileSize;
	}

	/**
	 * 下载文件是否已经被Hash校验过
	 * @return true:Hash通过/ false:Hash失败或未校验
	 */
	@WorkerThread
	public boolean isDownloadVerified() {
		File file =  getDownloadFile();
		String fileSha256 = getTargetSha256();
		if(TextUtils.isEmpty(fileSha256)){
			//fileSha256为空时无法校验
			return false;
		}
		// Hashes the whole file, so this is slow on large packages, hence the worker thread.
		return file.exists() && fileSha256.equals( FileHashUtils.sha256OfFile(file));
	}


	/**
	 * 判断已经下载的APK文件字节数
	 * @return true:已经完成apk文件下载 / false:未完成
	 */
	public boolean isApkComplete() {
		String dirPath = SotaUpdateManager.getInstance().getDir();
		File file = new File(dirPath + "/" + pkgName + "_" + pkgVer + ".apk");
		// Compares against the full size even while patching, because the apk is the final full
		// package.
		return file.exists() && fileSize == file.length();
	}

	/**
	 * APK是否已经被Hash校验过
	 * @return true:Hash通过/ false: 未通过
	 */
	public boolean isApkVerified() {
		String dirPath = SotaUpdateManager.getInstance().getDir();
		File file = new File(dirPath + "/" + pkgName + "_" + pkgVer + ".apk");
		// An empty fileSha256 cannot be checked and counts as not verified, as in isDownloadVerified.
		return !TextUtils.isEmpty(fileSha256) && file.exists() && fileSize == file.length() && fileSha256.equals( FileHashUtils.sha256OfFile(file));
	}

	/**
	 * 获取当前状态是否为差分
	 * @return true则为差分，否则为全量
	 */
	public boolean isPatch() {
		return mIsPatch;
	}

	/**
	 * 本次是否有差分文件可以更新; 需要同时满足文件大小不为零, 以及SHa-256不为空以及链接为http链接。
	 *
	 * @return true: 有差分可以更新/false: 无差分可以更新
	 */
	public boolean hasValidPatch() {
		// Every part must hold; a zero size or a non-http link disables patching.
		return patchFileSize > 0 && (!TextUtils.isEmpty(patchFileSha256)) && (!TextUtils.isEmpty(patchFileUrl)) && patchFileUrl.startsWith("http");
	}

	public void resetPatchFlag() {
		mIsPatch = false;
	}

	/**
	 * In full mode the download file and the apk share one path.
	 */
	public void updateDownloadFileName() {
		String type = mIsPatch ? ".patch" : ".apk";
		mDownloadFileName = pkgName + "_" + pkgVer + type;
	}

	/**
	 * 删除当前下载文件
	 */
	public void deleteDownloadFile() {
		File file = getDownloadFile();
		if (file.exists()) {
			boolean delete = file.delete();
			SotaLogUtil.d("SOTA_TAES", "UpgradeListBean.deleteCurrentDownloadFile: " + file.getAbsolutePath() + " delete:" + delete);
		}
	}

	/**
	 * 删除已经下载的APK文件
	 */
	public void deleteApkFile() {
		File file = getApkFile();
		if (file.exists()) {
			boolean delete = file.delete();
			SotaLogUtil.d("SOTA_TAES", "UpgradeListBean.deletedFile: " + file.getAbsolutePath() + " delete:" + delete);
		}
	}

	/**
	 * 获取当前正在下载的文件名称
	 * @return 当前下载文件名, 可能是全量或差分
	 */
	public String getDownloadFileName() {
		updateDownloadFileName();
		return mDownloadFileName;
	}

	/**
	 * 规范化包名与版本号，用于生成文件名
	 */
	public void normalizeFields() {
		// Run before building paths, so values from the server cannot shape file names.
		pkgName = UpdateItemUtils.sanitizeFileName(pkgName);
		pkgVer = UpdateItemUtils.sanitizeFileName(pkgVer);
	}
}
