/*
 * Runs one cleaning pass over a cache folder off the caller's thread. It decides once whether
 * space is low, removes dot-prefixed entries from the sub-process cache directory, then goes
 * through the folder's entries oldest first. An entry is deleted when space is low, when it is
 * stale, or when force is set, and even then only if the cache manager reports it deletable.
 */
package com.tencent.mtt.video.internal.cache;

import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.File;
import java.util.Arrays;

class CleanFolderTask implements Runnable {

    private static final String TAG = "WonderCacheManager";

    final WonderCacheCleaner cleaner;
    final String path;
    final boolean force;

    CleanFolderTask(WonderCacheCleaner cleaner, String path, boolean force) {
        this.cleaner = cleaner;
        this.path = path;
        this.force = force;
    }

    @Override
    public void run() {

        if (!TextUtils.isEmpty(path)) {
            File folderPath = new File(path);
            if (folderPath.exists() && folderPath.isDirectory()) {
                // Space is checked before cleanCacheDir runs, so the dot entries it removes do not
                // count in this decision, which holds for the whole loop.
                boolean checkFlag = cleaner.needsCleanup(path);
                cleaner.cleanCacheDir();
                File[] subFiles = folderPath.listFiles();
                if (subFiles != null && subFiles.length > 0) {
                    try {
                        // A failed sort is only logged; the loop still runs over the listing in
                        // its original order.
                        Arrays.sort(subFiles, new WonderCacheCleaner.ModifiedTimeComparator());
                    } catch (Throwable t) {
                        LogUtils.e(TAG, t);
                    }
                    LogUtils.d(TAG, "WonderCahceCleaner subfiles Num = " + subFiles.length
                            + " folderPath = " + folderPath.getPath());
                    for (int i = 0; i < subFiles.length; i++) {
                        if (checkFlag || cleaner.isStale(subFiles[i]) || force) {
                            if (VideoManager.getInstance().getWonderCacheManager().isCacheDirDeletable(subFiles[i])) {
                                LogUtils.d(TAG, "WonderCahceCleaner forceDelete: " + subFiles[i].getName());
                                FileUtils.deleteQuietly(subFiles[i]);
                            }
                        }
                    }
                }
            }
            LogUtils.d(TAG, "WonderCahceCleaner startClean end");
        }

    }

}
