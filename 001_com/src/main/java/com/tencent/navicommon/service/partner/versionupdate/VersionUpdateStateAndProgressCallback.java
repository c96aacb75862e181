/*
 * Push listener for update progress: state changes arrive as VersionUpdateApiStatus codes, and
 * download progress arrives as a separate int.
 */
package com.tencent.navicommon.service.partner.versionupdate;

public interface VersionUpdateStateAndProgressCallback {

    /**
     * 版本更新状态变更回调，见{@link  VersionUpdateApiStatus}
     */
    void onVersionUpdateStateChanged(@VersionUpdateApiStatus int status);

    /**
     * 版本更新进度变化回调
     */
    void onVersionUpdateDownloadProgressChange(int progress);
}
