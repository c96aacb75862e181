/*
 * Outcomes that InstallTaskManager reports to its owner, either for one item or for the whole run.
 */
package app.install;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

public interface RestoreCallback {
    void onNothingToRestore();

    void onItemInstalled(@NonNull SotaUpdateItemBean itemBean);

    void onRestoreFailed(@NonNull SotaUpdateItemBean itemBean, String msg);

    void onRestoreSucceeded(@NonNull SotaUpdateItemBean itemBean);

    void onRestoreMessage(String msg);
}
