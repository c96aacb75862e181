package com.tencent.taes.util;

import android.os.Environment;

public class SDCardUtils {
    /**
     * The external storage root, ending in "/".
     */
    public static String getSDcardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
