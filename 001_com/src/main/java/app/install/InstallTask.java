/*
 * Contract for installing a list of update items in order, persisting them so an interrupted run
 * can be restored, and forwarding result broadcasts and activity results to the current installer.
 */
package app.install;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

import java.util.List;

import component.DestroyableComponent;

public interface InstallTask extends DestroyableComponent {
    void startInstallTask(@NonNull Context appContext, boolean useSystemIfAllowed,
                          @NonNull List<SotaUpdateItemBean> itemList);

    boolean isHasRestoreInstallItem(Context context);

    void restoreInstall(@NonNull Context appContext);

    void deletedInstalledData(Application application);

    void notifyInstallResult(String result, String errorMsg, String pkgName);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setDeferred();
}
