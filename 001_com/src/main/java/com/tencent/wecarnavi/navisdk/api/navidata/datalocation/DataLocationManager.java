/*
 * Singleton holding one overriding data path. getDataPath falls back to the app's offline data
 * path whenever no override is set. onMediaMounted looks on the mount for a directory with the
 * same last name as the app's offline data folder, and onMediaRemoved clears the override only
 * when it sits directly under the removed mount.
 */
package com.tencent.wecarnavi.navisdk.api.navidata.datalocation;

import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;

import java.io.File;

/**
 * 离线数据位置：默认在应用目录，挂载的存储上带有离线数据目录时改用该存储，存储移除后恢复默认
 */
public class DataLocationManager {
    private static final DataLocationManager sInstance = new DataLocationManager();
    private String mDataPath;

    public static DataLocationManager getInstance() {
        return sInstance;
    }

    public synchronized String getDataPath() {
        return mDataPath != null ? mDataPath : StorageUtils.getAppOfflineDataPath();
    }

    public synchronized void onMediaMounted(String mountPath) {
        File dataDir = new File(mountPath, new File(StorageUtils.getAppOfflineDataPath()).getName());
        if (dataDir.isDirectory()) {
            mDataPath = dataDir.getAbsolutePath();
        }
    }

    public synchronized void onMediaRemoved(String mountPath) {
        // For example, with mount /mnt/usb and an override of /mnt/usb/<data folder>, the parents
        // match and the override is cleared.
        if (mDataPath != null && new File(mountPath).getAbsolutePath().equals(new File(mDataPath).getParent())) {
            mDataPath = null;
        }
    }
}
