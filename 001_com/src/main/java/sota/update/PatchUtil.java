/*
 * Rebuilds an update APK by applying a downloaded delta to the installed package's file, inside a
 * resource monitor. applyPatch returns early when a finished APK already exists, keeping it only
 * if it verifies. Otherwise it picks a patcher by the item's diff algorithm name. The result is
 * whether the target APK verifies.
 */
package sota.update;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.patch.PatcherRegistry;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.apm.SotaAPMUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.File;

import patchapply.PatchApplier;

public final class PatchUtil {
    /**
     * 开启性能监控
     */
    public static void startMonitor() {
        // Begin and end use identical tags, so each startMonitor needs a matching stopMonitor.
        // applyPatch calls it in its finally block.
        SotaAPMUtils.beginResourceMonitor("sota",
                "sota_start_install_patch", "sota_patch_apk");
    }

    /**
     * 关闭性能监控
     */
    public static void stopMonitor() {
        SotaAPMUtils.endResourceMonitor("sota",
                "sota_start_install_patch", "sota_patch_apk");
    }

    /**
     * 删除补丁文件
     */
    public static void deletePatchFile(File patchFile) {
        // A missing file is skipped, and the delete result is only logged.
        if (patchFile.exists()) {
            boolean deleteResult = patchFile.delete();
            SotaLogUtil.d("SOTA_TAES", "SotaPatchUtil.patchApp: Del PatchFile: " + deleteResult);
        }
    }

    /**
     * 升级补丁包 {@link PatcherRegistry}
     */
    @WorkerThread
    public static boolean applyPatch(Context context, SotaUpdateItemBean sotaUpdateItemBean) {
        SotaLogUtil.d("SOTA_TAES", "SotaPatchUtil.isPatchPackageSuccess: ");
        String oldFilePath = PackageUtil.getOldFilePath(context, sotaUpdateItemBean.pkgName);
        // Without the installed package's file there is nothing to patch against, so the
        // downloaded file is removed.
        if (TextUtils.isEmpty(oldFilePath)) {
            SotaLogUtil.e("SOTA_TAES", "SotaPatchUtil.isPatchPackageSuccess: Get Old File Path Err!");
            sotaUpdateItemBean.deleteDownloadFile();
            return false;
        }
        File deltaFile = sotaUpdateItemBean.getDownloadFile();
        File targetFile = sotaUpdateItemBean.getApkFile();
        File oldFile = new File(oldFilePath);
        // 已经patch过
        if (sotaUpdateItemBean.isApkComplete()) {
            if (sotaUpdateItemBean.isApkVerified()) {
                deletePatchFile(deltaFile);
                return true;
            } else {
                sotaUpdateItemBean.deleteApkFile();
                deletePatchFile(deltaFile);
                return false;
            }
        }
        // Missing inputs fail without deleting anything, so a delta that is present is kept.
        if (!oldFile.exists() || !deltaFile.exists()) {
            return false;
        }
        startMonitor();
        SotaLogUtil.d("SOTA_TAES", "SotaPatchUtil.patchApp: start");
        try {
            final PatcherRegistry patcherRegistry = new PatcherRegistry();
            final PatchApplier applier = patcherRegistry.getPatcherByName(sotaUpdateItemBean.diffAlgorithm);
            // An unknown algorithm name yields no patcher and nothing is written. The final
            // verification then decides the result.
            if (applier != null) {
                applier.apply(oldFile, deltaFile, targetFile);
            }
        } catch (Exception e) {
            SotaLogUtil.e("SOTA_TAES", "SotaPatchUtil.patchApp err:", e);
            return false;
        } finally {
            stopMonitor();
            // Runs after success and failure alike, so the delta is consumed whenever patching was
            // attempted.
            deletePatchFile(deltaFile);
        }
        SotaLogUtil.d("SOTA_TAES", "SotaPatchUtil.patchApp: finish");
        // Success is judged by verifying the written APK, not by apply returning normally.
        return sotaUpdateItemBean.isApkVerified();
    }
}
