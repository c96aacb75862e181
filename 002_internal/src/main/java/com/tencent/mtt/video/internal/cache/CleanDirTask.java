/*
 * Deletes one cache directory on a background thread, but only after the video cache manager
 * reports it deletable; otherwise the directory is left as it is.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.File;

class CleanDirTask implements Runnable {
    final WonderCacheCleaner cleaner;
    final File dir;
    CleanDirTask(WonderCacheCleaner cleaner, File dir) {
        this.cleaner = cleaner;
        this.dir = dir;
    }
    @Override
    public void run() {
        if (VideoManager.getInstance().getWonderCacheManager().isCacheDirDeletable(dir)) {
            LogUtils.d("WonderCacheManager", "WonderCahceCleaner cleanDir: " + dir.getName());
            FileUtils.deleteQuietly(dir);
        }
    }
}
