/*
 * Installs one item through the system package installer screen, or through a shell install
 * command once enableCmdInstall is called, and reports through InstallListener. install queues
 * installItem on a background thread. installItem treats an item already installed at exactly its
 * version as a success and rejects an unverified file. On the screen route, onActivityResult
 * decides the outcome: RESULT_OK means success and anything else means failure. Before Android O,
 * a cancel is first checked by polling the process list for a running dex2oat.
 */
package app.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SystemInstaller implements ItemInstaller {

    public final Context context;
    public final InstallListener listener;
    // 安装状态码
    public volatile int state = 0;
    /**
     * Set only by enableCmdInstall and read in installItem to choose the shell route.
     */
    public boolean cmdInstallEnabled;
    /**
     * Item waiting for an activity result. Only the screen route sets it, and onActivityResult
     * ignores results while it is null.
     */
    public SotaUpdateItemBean currentItem;
    /**
     * Polls left for waitForDex2oat; reset to 20 at the start of each call.
     */
    public final AtomicInteger waitRetries = new AtomicInteger(20);

    public SystemInstaller(Context context, InstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static boolean isPreOreo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * Runs ps up to 20 times, one second apart, and returns true as soon as the output lists the
     * dex2oat binary. An error, or no match after all polls, returns false. It can block its
     * thread for about 20 seconds.
     */
    public final boolean waitForDex2oat() {
        waitRetries.set(20);
        BufferedReader reader = null;
        StringBuilder output = new StringBuilder();
        while (waitRetries.get() > 0) {
            try {
                Process process = Runtime.getRuntime().exec("ps");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                int read;
                char[] buffer = new char[4096];
                // The same builder is reused across polls, so it is emptied before each read.
                output.delete(0, output.length());
                while ((read = reader.read(buffer)) > 0) {
                    output.append(buffer, 0, read);
                }
                reader.close();
                process.waitFor();

                if (output.indexOf("/system/bin/dex2oat") > 0) {
                    SotaLogUtil.d("SOTA_TAES", "/system/bin/dex2oat");
                    // 安装状态
                    state = 2;
                    SotaLogUtil.d("SOTA_TAES", "run: Wait Install Wait Reveiver");
                    return true;
                }
                if (waitRetries.get() > 0) {
                    waitRetries.set(waitRetries.get() - 1);
                    SystemClock.sleep(1000);//阻塞
                } else {// 跳出检测
                    break;
                }
            } catch (Exception e) {
                SotaLogUtil.e("SOTA_TAES", "", e);
                break;
            }
        }

        return false;
    }

    public final void installItem(@NonNull SotaUpdateItemBean item) {
        // 测试是否已经安装
        Map<String, String> installedPkg = PackageUtil.getInstalledMap(context);
        if (item.isApkVerified()) {
            String itemPkgName = item.pkgName;
            String itemVersion = item.pkgVer;
            String version = installedPkg.get(itemPkgName);
            // Exact equality here, unlike the substring match in InstallTaskManager. Installed
            // "1.2.3" against pkgVer "1.2.3" reports success without installing.
            if (version == null || !version.equals(itemVersion)) {
                state = 1;
                File apkFile = item.getApkFile();
                // The shell route reports its result synchronously through installByCommand.
                // currentItem is not set on this route, so a later activity result is ignored.
                if (cmdInstallEnabled) {
                    SotaLogUtil.d("SOTA_TAES", "startInstallTask: start Install CmdInstall");
                    listener.onInstalling(item);
                    InstallHelper.installByCommand(item, listener, apkFile.getPath());
                } else {
                    SotaLogUtil.d("SOTA_TAES", "startInstallTask: start Install");
                    currentItem = item;
                    listener.onInstalling(item);

                    boolean isSuccess = InstallHelper.startInstallActivity(context, apkFile);
                    SotaLogUtil.d("SOTA_TAES", "SotaInstallProcessor.startInstall result " + isSuccess);
                    // A true result only means the installer screen opened; success is decided
                    // later in onActivityResult.
                    state = isSuccess ? 2 : 7;
                    if (!isSuccess) {
                        state = 7;
                        listener.onInstallFailed(item, "Start Install Failed!");
                    }
                }
            } else {
                listener.onInstallSuccess(item);
            }
        } else {
            // A file that fails verification is deleted and reported as a start failure.
            item.deleteApkFile();
            listener.onStartFailed(item, "File Sha Completed Err!");
        }
    }

    @Override
    public void install(@NonNull Context context, @NonNull SotaUpdateItemBean item,
                        boolean useSystemIfAllowed) {
        // Runs on a worker thread, so the listener calls made from installItem arrive off the
        // caller's thread.
        ThreadUtils2.execute(() -> installItem(item));
    }

    @Override
    @Deprecated
    public void notifyInstallResult(String result, String errorMsg, String packageName) {

    }

    @Override
    public void enableCmdInstall() {
        this.cmdInstallEnabled = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        // 1002 is the request code that InstallHelper.startInstallActivity launches with.
        if (requestCode == 1002 && currentItem != null) {
            if (resultCode == Activity.RESULT_OK) {
                onInstallOk(listener);
            } else {
                onInstallCancelled(listener);
            }
        }
    }

    public final void onInstallOk(InstallListener taskCallback) {
        SotaLogUtil.d("SOTA_TAES", "SotaInstallerImpl.installResultOk: ");
        state = 2;
        if (taskCallback != null) {
            taskCallback.onInstallSuccess(currentItem);
        }
    }

    public final void onInstallCancelled(InstallListener taskCallback) {
        SotaLogUtil.d("SOTA_TAES", "SotaInstallerImpl.installResultCancel: ");

        // Before Android O a cancel result is not accepted at once. If dex2oat is found running,
        // no failure is sent; failure is reported only when it is not found.
        if (isPreOreo()) {
            // 安装取消检测是否真的没有安装
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    if (!waitForDex2oat()) {
                        state = 7;
                        if (taskCallback != null) {
                            taskCallback.onInstallFailed(currentItem, "not installing!");
                        }
                    }
                }
            });
        } else {
            state = 7;
            if (taskCallback != null) {
                taskCallback.onInstallFailed(currentItem, "Install Failed!");
            }
        }
    }
}
