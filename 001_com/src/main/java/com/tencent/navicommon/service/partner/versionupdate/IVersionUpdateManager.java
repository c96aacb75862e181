/*
 * Contract for the app's self-update flow: checking for a new version, showing download and
 * install reminders, manual start and stop of downloads, and handling the install result. Callers
 * can learn the state in two ways: by polling getCurrentVersionUpdateState and
 * getLastDownloadProgress, or by registering a VersionUpdateStateAndProgressCallback that is
 * pushed the same status codes and progress. initVersionUpdateManager and
 * unInitVersionUpdateManager bracket the manager's setup and teardown.
 */
package com.tencent.navicommon.service.partner.versionupdate;

import android.content.Context;
import android.content.Intent;

import com.tencent.navicommon.service.partner.bean.VersionUpdateInfo;

public interface IVersionUpdateManager {

    /**
     * 手动检测是否有更新（如 关于界面 按钮触发）
     *
     * @param context 上下文
     */
    void addVersionUpdateReminder(Context context, boolean isSilent, boolean isShowInstallResultToast);

    /**
     * 安装结果请求回调
     */
    void installResultCallBack(int requestCode, int resultCode, Intent data);

    /**
     * 关于界面触发版本更新之前，先跳过小蚂蚁的版本更新唤醒逻辑
     */
    void checkUpdateSkipSafeChecker();
    /**
     * 尝试通过小蚂蚁显示下载提醒交互,跳过小蚂蚁唤醒限制的逻辑(如 关于界面 按钮触发)
     */
    void showDownloadReminderSkipSafeChecker();

    /**
     * 尝试通过小蚂蚁显示安装提醒交互,跳过小蚂蚁唤醒限制的逻辑 (如 关于界面 按钮触发)
     */
    void showInstallReminderSkipSafeChecker();

    /**
     * 移除版本更新（移除队列任务）
     */
    void removeVersionUpdateReminder();

    /**
     * 版本更新卡片点击回调
     */
    void onVersionUpdateCardClicked();

    /**
     * 获取上次下载更新的进度（如下载被中断后重入页面）
     */
    int getLastDownloadProgress();

    /**
     * 获取当前版本更新状态
     *
     * @return VersionUpdateApiStatus
     */
    @VersionUpdateApiStatus
    int getCurrentVersionUpdateState();

    /**
     * (手动下载更新)触发下载更新
     */
    void startDownload();

    /**
     * (手动下载更新)停止下载更新
     */
    void stopDownload();

    /**
     * 版本更新状态与进度回调
     */
    void setVersionUpdateDownloadProgressCallback(VersionUpdateStateAndProgressCallback cb);

    /**
     * 移除版本更新进度回调
     */
    void removeVersionUpdateDownloadProgressCallback(VersionUpdateStateAndProgressCallback cb);

    /**
     * 获取版本更新信息
     */
    VersionUpdateInfo getVersionUpdateInfo();

    /**
     * 初始化版本更新相关配置
     */
    void initVersionUpdateManager(Context context);

    /**
     * 停止版本更新相关配置
     */
    void unInitVersionUpdateManager();

    /**
     * 关于界面是否在展示
     */
    void setIsAboutPageShowing(boolean isActivityShowing);

    /**
     * 当前小蚂蚁是否在提示版本更新（关于界面保活音）
     */
    boolean isSotaDownloadReminderShown();


}
