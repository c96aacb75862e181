/*
 * Download failure codes from 5030 to 5038, each a distinct reason such as lack of space, a failed
 * data check, a network error, a failed patch merge or a user stop.
 */
package com.tencent.navicommon.service.partner.versionupdate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VersionUpdateDownloadErrStatus {

    /**
     * 下载状态报错
     */
    int DOWNLOAD_FAILED_STATUS_ERR = 5030;
    /**
     * 空间不足
     */
    int DOWNLOAD_FAILED_NOT_ENOUGH_SPACE = 5031;
    /**
     * 更新下载进度错误
     */
    int DOWNLOAD_FAILED_PROGRESS_ERR = 5032;
    /**
     * 数据校验错误
     */
    int DOWNLOAD_FAILED_SHA_DATA_ERR = 5033;

    /**
     * 网络错误
     */
    int DOWNLOAD_FAILED_NET_WORK_ERR = 5034;
    /**
     * 文件不存在
     */
    int DOWNLOAD_FAILED_FILE_NOT_EXIST = 5035;
    /**
     * 文件长度错误
     */
    @Deprecated
    int DOWNLOAD_FAILED_FILE_LENGTH_ERR = 5036;
    /**
     * 增量包下载完毕后 合并补丁包失败
     */
    int DOWNLOAD_FAILED_FILE_PATCH_ERR = 5037;

    /**
     * 用户手动停止了下载
     */
    int DOWNLOAD_FAILED_STOP_DOWNLOAD = 5038;
}
