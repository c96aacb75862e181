/*
 * Installs a list of downloaded update packages. The list is persisted, so hasRestoreInstallItem
 * and restoreInstall can resume it after a restart. Results come back through onInstallResult or
 * onInstallNotify.
 */
package installer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.sota.bean.SotaUpdateItemBean;

import java.util.List;

/**
 * 安装下载好的更新包, 未装完的任务可以在下次启动时恢复
 */
public interface SafeInstaller {
    void init(Application application);

    boolean hasRestoreInstallItem(Context context);

    void restoreInstall(Context context);

    void prepareCmdInstall();

    void startInstall(Context context, boolean autoStart, List<SotaUpdateItemBean> items);

    void onInstallResult(int requestCode, int resultCode, Intent data);

    void onInstallNotify(String state, String message, String pkgName);
}
