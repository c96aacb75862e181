/*
 * Installs one update item through a broadcast-based install path and turns install-result
 * broadcasts back into listener calls. install stores the item and the force flag in volatile
 * fields, then runs runInstallCheck on a background thread. An unverified APK gets onStartFailed.
 * A broadcast that cannot be started gets onRetry. Later, notifyInstallResult checks the reported
 * package against the stored item and maps the result string to a single listener call.
 */
package app.install;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.log.SotaLogUtil;

public class BroadcastInstaller implements ItemInstaller {
    public final Context context;
    public final InstallListener listener;
    /**
     * Last item passed to install, read by runInstallCheck on the worker thread and by
     * notifyInstallResult; volatile so both threads see the same item.
     */
    public volatile SotaUpdateItemBean updateItem;
    public volatile boolean forceInstall;

    public BroadcastInstaller(Context context, InstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs on the worker thread and expects install to have set updateItem first, since its first
     * step dereferences it.
     */
    public final void runInstallCheck() {
        if (updateItem.isApkVerified()) {
            String apkPath = updateItem.getApkFile().getAbsolutePath();
            // A false return means the broadcast install could not be started. onRetry asks the
            // listener to fall back; in InstallTaskManager that swaps in a SystemInstaller for the
            // same item.
            if (!PackageUtil.startBroadcastInstall(context, apkPath, updateItem.pkgName, forceInstall)) {
                listener.onRetry();
            }
        } else {
            listener.onStartFailed(updateItem, "File not Completed!");
        }
    }

    @Override
    public void install(@NonNull Context context, @NonNull SotaUpdateItemBean item,
                        boolean forceInstall) {
        SotaLogUtil.d("SOTA_TAES", "SotaBroadCastItemInstallerImpl.install: ");
        updateItem = item;
        this.forceInstall = forceInstall;
        ThreadUtils2.execute(this::runInstallCheck);
    }

    /**
     * 安装结果处理
     */
    @Override
    public void notifyInstallResult(String result, String errorMsg, String packageName) {
        SotaLogUtil.d("SOTA_TAES", "notifyInstallResult: "+result+" "+errorMsg+" "+packageName);
        // Results are dropped when nothing is pending or the package differs from the stored item,
        // so broadcasts about other packages never reach the listener.
        if (listener == null
                || updateItem == null
                || TextUtils.isEmpty(updateItem.pkgName)
                || !packageName.equals(updateItem.pkgName)) {
            SotaLogUtil.d("SOTA_TAES", "SotaBroadCastItemInstallerImpl.notifyInstallResult: Data Err");
            return;
        }
        // A result string not listed below matches no case and produces no callback.
        switch (result) {
            case "INSTALL_RESULT_FAILED":
                Toast.makeText(context, "\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                listener.onInstallFailed(updateItem, errorMsg);
                break;
            case "INSTALL_RESULT_SUCCESS":
                listener.onInstallSuccess(updateItem);
                break;
            case "INSTALL_RESULT_START":
                listener.onInstalling(updateItem);
                break;
            case "INSTALL_RESULT_START_FAILED":
                listener.onStartFailed(updateItem, errorMsg);
                break;
        }
    }

    /**
     * Empty here, so this installer never switches to a command-line route.
     */
    @Override
    @Deprecated
    public void enableCmdInstall() {

    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
