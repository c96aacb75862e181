/*
 * Returns the free bytes on the data partition that apps may use, read fresh from StatFs on each
 * call.
 */
package com.tencent.sota.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 数据分区的剩余空间
 */
public class MainContainerView {
    public static long getAvailableSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes();
    }
}
