/*
 * One way of installing a single update item. install starts the work, and results return through
 * notifyInstallResult broadcasts or onActivityResult, depending on the implementation.
 */
package app.install;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

import component.DestroyableComponent;

public interface ItemInstaller extends DestroyableComponent {
    void install(@NonNull Context context, @NonNull SotaUpdateItemBean item,
                 boolean useSystemIfAllowed);

    void notifyInstallResult(String result, String errorMsg, String pkgName);

    void enableCmdInstall();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
