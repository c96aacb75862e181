/*
 * Install progress as SafeInstallerImpl reports it. An empty list gives only a start failure.
 * Otherwise each item ends in success or failure, and completion follows after the last one.
 */
package installer;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

/**
 * 安装任务回调
 */
public interface InstallTaskListener {
    void onInstallTaskStartFailed(String errorLog);

    void onInstallTaskStart(@NonNull SotaUpdateItemBean item);

    void onInstallTaskSuccess(@NonNull SotaUpdateItemBean item);

    void onInstallTaskFailed(@NonNull SotaUpdateItemBean item, String errorLog);

    void onInstallTaskCompleted();
}
