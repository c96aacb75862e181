/*
 * Picks the internal SD card path: a fixed mount point for each of two Build.BRAND values,
 * otherwise the external storage directory.
 */
package com.tencent.wecarcommon.tools;

import android.os.Build;
import android.os.Environment;

public class StorageUtils {
    static public String getInteralSDCardPath() {
        if (Build.BRAND.equals("adayo")) {
            return "/mnt/sdcard";
        } else if (Build.BRAND.equals("qcom")) {
            return "/mnt/extsd";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
