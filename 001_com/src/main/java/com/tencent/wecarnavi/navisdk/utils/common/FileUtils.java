package com.tencent.wecarnavi.navisdk.utils.common;

import android.os.Environment;
import com.tencent.navicommon.utils.AppUtils;
import java.io.File;

/** File helpers of the SDK. */
public class FileUtils {

    /** The app's download folder on the external storage. */
    public static String getDownloadDir() {
        return AppUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /** Deletes what the directory holds, and the file or directory itself when deleteRoot is set. */
    public static void delete(File file, boolean deleteRoot) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (deleteRoot) {
            file.delete();
        }
    }
}
