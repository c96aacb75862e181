/*
 * The int status codes of the version-update flow, grouped as a lint-checked set rather than an
 * enum. By their own comments they fall into stages. Checking uses -1 (no network), 0 (default), 1
 * (checking), 2 (new version) and 3 (already latest). Downloading uses 4 to 6, and installing uses
 * 7 to 11. The patch and file-check steps use 12 to 15. The constants are interface fields, so
 * they are implicitly public static final compile-time constants. Callers compare them by value,
 * so their declaration order does not matter: INSTALL_START_CHECK_FILE is 15 even though it is
 * declared before 12.
 */
package com.tencent.navicommon.service.partner.versionupdate;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        VersionUpdateApiStatus.NO_NET_WORK,
        VersionUpdateApiStatus.DEFAULT,
        VersionUpdateApiStatus.DETECTING_UPDATES,
        VersionUpdateApiStatus.NO_UPDAT,
        VersionUpdateApiStatus.NEW_UPDAT,
        VersionUpdateApiStatus.DOWNLOADING_UPDAT,
        VersionUpdateApiStatus.DOWNLOAD_UPDATE_SUCCESSFULLY,
        VersionUpdateApiStatus.DOWNLOAD_FAILED,
        VersionUpdateApiStatus.INSTALLING_IN_PROGRESS,
        VersionUpdateApiStatus.INSTALL_SUCCESS,
        VersionUpdateApiStatus.INSTALL_FAILED,
        VersionUpdateApiStatus.INSTALL_COMPLETED,
        VersionUpdateApiStatus.INSTALL_START_FAILED,
        VersionUpdateApiStatus.DOWNLOAD_COMPLETED_START_PATCH,
        VersionUpdateApiStatus.PATCH_FAILED_START_DOWNLOAD_FULL_APK,
        VersionUpdateApiStatus.PATCH_SUCCESS_START_INSTALL,
        VersionUpdateApiStatus.INSTALL_START_CHECK_FILE
})
@Keep
@Retention(RetentionPolicy.SOURCE)
public @interface VersionUpdateApiStatus {
    /**
     * 无网络下检测更新
     */
    int NO_NET_WORK = -1;
    /**
     * 默认状态
     */
    int DEFAULT = 0;
    /**
     * 检测更新中
     */
    int DETECTING_UPDATES = 1;
    /**
     * 检测到新版本
     */
    int NEW_UPDAT = 2;
    /**
     * 检测已是最新版本
     */
    int NO_UPDAT = 3;
    /**
     * 下载更新中
     */
    int DOWNLOADING_UPDAT = 4;
    /**
     * 下载成功
     */
    int DOWNLOAD_UPDATE_SUCCESSFULLY = 5;
    /**
     * 下载失败
     */
    int DOWNLOAD_FAILED = 6;
    /**
     * 安装加载中
     */
    int INSTALLING_IN_PROGRESS = 7;
    /**
     * 安装成功
     */
    int INSTALL_SUCCESS = 8;

    /**
     * 安装失败 (对应数据协议的AUTO_INSTALL_FAIL状态以及非加固包手动安装失败的情况)
     */
    int INSTALL_FAILED = 9;

    /**
     * 安装成功后重启中，全量/增量安装完成(对应数据协议的AUTO_INSTALL_COMPLETE状态)
     */
    int INSTALL_COMPLETED = 10;

    /**
     * 启动安装失败(对应数据协议的INSTALL_START_FAIL)状态 (手动安装)
     */
    int INSTALL_START_FAILED = 11;

    /**
     * APK下载完成，开始执行安装包校验(手动安装加固包时调用)
     */
    int INSTALL_START_CHECK_FILE = 15;

    /**
     * 增量安装包下载完成，准备开始安装 (手动安装)
     */
    int DOWNLOAD_COMPLETED_START_PATCH = 12;

    /**
     * 增量安装包开始执行合并补丁包失败，准备开始下载全量apk安装(手动安装加固包时调用)
     */
    int PATCH_FAILED_START_DOWNLOAD_FULL_APK = 13;

    /**
     * 增量安装包合并补丁包成功 ，准备开始安装 (手动安装加固包时调用)
     */
    int PATCH_SUCCESS_START_INSTALL = 14;
}
