/*
 * Reports the free space on the data partition in megabytes, dividing the StatFs available bytes
 * by 1024 twice.
 */
package com.tencent.wecar.tts.larklite.utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

    /**
     * 内部存储的可用空间, 单位 MB
     */
    public static float getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / 1024F / 1024F;
    }
}
