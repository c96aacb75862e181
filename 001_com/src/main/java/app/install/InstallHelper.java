/*
 * Static helpers for the two non-broadcast install routes that SystemInstaller uses.
 * installByCommand runs the package manager install command in a child process, collects its
 * standard output and error, and reports success or failure to the listener on the calling thread.
 * startInstallActivity opens the system package installer for an APK through a FileProvider
 * content URI. It reports only whether that screen could be launched; for an Activity context the
 * real outcome comes back later under request code 1002.
 */
package app.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class InstallHelper {

    public static void installByCommand(@NonNull SotaUpdateItemBean updateItem,
                                        @NonNull InstallListener listener, String apkPath) {
        SotaLogUtil.d("SOTA_TAES", "SotaInstallProcessor.installCmd: ");
        // The -r option reinstalls over an existing copy of the package, which lets an update be
        // applied to an app that is already installed.
        String[] installCommand = {"pm", "install", "-r", apkPath};
        ProcessBuilder commandBuilder = new ProcessBuilder(installCommand);
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        Process process = null;

        try {
            SotaLogUtil.d("SOTA_TAES", "installCmd: " + apkPath);
            process = commandBuilder.start();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8));

            String s;
            // Each stream is read to its end, so this call blocks until the child process closes
            // its output.
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
            }
            while ((s = errorResult.readLine()) != null) {
                errorMsg.append(s);
            }
            SotaLogUtil.d("SOTA_TAES", "installCmd.run: ");
        } catch (IOException e) {
            SotaLogUtil.e("SOTA_TAES", "installCmd", e);
            // The exception text joins the error message, which becomes the failure message below
            // when standard output holds no success text.
            errorMsg.append(e.getMessage());
        } finally {
            try {
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                SotaLogUtil.e("SOTA_TAES", "installCmd_finally", e);
                errorMsg.append(e.getMessage());
            }

            if (process != null) {
                process.destroy();
            }
        }
        // Success is judged only from standard output, lowercased with a fixed locale so the match
        // does not depend on the device language. Output "Success" becomes "success" and matches;
        // empty or any other output reports errorMsg as a failure.
        if (successMsg.toString().toLowerCase(Locale.ENGLISH).contains("success")) {
            SotaLogUtil.d("SOTA_TAES", "installCmd: " + successMsg);
            listener.onInstallSuccess(updateItem);
        } else {
            SotaLogUtil.d("SOTA_TAES", "installCmd: " + errorMsg);
            listener.onInstallFailed(updateItem, errorMsg.toString());
        }
    }

    public static boolean startInstallActivity(@NonNull Context context, File file) {
        SotaLogUtil.d("SOTA_TAES", "SotaInstallProcessor.isStartInstallSuccess: ");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. setFlags
            // replaces all flags, which is why the read grant is added afterwards with addFlags.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider registered under this package name plus the
            // suffix. Otherwise getUriForFile throws and the catch returns false.
            String authority = context.getPackageName() + ".SOTAUpdateProvider";
            Uri data = FileProvider.getUriForFile(context, authority, file);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A finishing activity is not used to launch; false is returned with no attempt.
                if (activity.isFinishing()) {
                    SotaLogUtil.d("SOTA_TAES", "isStartInstallSuccess: Activity isFinish!");
                    return false;
                }
                // SystemInstaller.onActivityResult recognises this launch by request code 1002.
                activity.startActivityForResult(intent, 1002);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            SotaLogUtil.e("SOTA_TAES", "", e);
        }
        return false;
    }

}
