/*
 * Per-item install progress from an ItemInstaller; onRetry carries no item and asks the owner to
 * retry another way.
 */
package app.install;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

public interface InstallListener {
    void onInstalling(@NonNull SotaUpdateItemBean itemBean);

    void onStartFailed(@NonNull SotaUpdateItemBean itemBean, String msg);

    void onInstallFailed(@NonNull SotaUpdateItemBean itemBean, String msg);

    void onInstallSuccess(@NonNull SotaUpdateItemBean itemBean);

    void onRetry();
}
