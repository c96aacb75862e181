/*
 * Reports the free bytes on the partition that holds the given path, with a fresh StatFs query on
 * each call.
 */
package com.tencent.wecarbase.utils;

import android.os.StatFs;

public class StorageUtils {

    /**
     * @return 路径所在分区的可用字节数
     */
    public static long getAvailableSize(String path) {
        StatFs statFs = new StatFs(path);
        return statFs.getAvailableBytes();
    }
}
