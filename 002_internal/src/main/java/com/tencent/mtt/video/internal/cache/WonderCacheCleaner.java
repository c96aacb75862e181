/*
 * Decides when video cache folders need cleaning and hands the deletion work to background tasks.
 * startClean queues a CleanFolderTask on the shared background executor, while cleanDirAsync
 * starts a new thread for a CleanDirTask. The tasks call back into needsCleanup, isStale,
 * cleanCacheDir and the comparator to choose what to delete.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.File;
import java.util.Comparator;

public class WonderCacheCleaner {

    public final void startClean(String folderPath, boolean forceDelete) {
        LogUtils.d("WonderCacheManager", "WonderCahceCleaner startClean being");
        BackgroundExecutor.getInstance().execute(new CleanFolderTask(this, folderPath, forceDelete));
    }
    
    /**
     * Deletes each entry whose name starts with a dot from the sub-process cache directory; an
     * empty path or a missing directory does nothing.
     */
    protected void cleanCacheDir() {
        String cacheDir = VideoManager.getInstance().getVideoHost().getCacheDirBySubProcess(null);
        if (TextUtils.isEmpty(cacheDir)) return;
        File dir  = new File(cacheDir);
        if ( dir.exists() ) {
            File[] currentSubFilesEx = dir.listFiles();
            if (currentSubFilesEx != null) {
                for (File f : currentSubFilesEx) {
                    if ( f!= null ) {
                        String name = f.getName();
                        if ( name != null) {
                            if (name.startsWith(".")) {
                                FileUtils.deleteQuietly(f);
                            }
                        }
                    }
                }
            }
        }
    }
    
    boolean isStale(File f) {
        if (f != null) {
            long now = System.currentTimeMillis();
            // For example a file modified three hours ago gives 10,800,000 ms and is stale; a
            // missing file has lastModified 0 and so also counts as stale.
            long diff = now - f.lastModified();
            // older than two hours
            if (diff > 7200000L) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns false for an empty path, a missing or non-directory path, a StatFs failure or a size
     * of zero. A volume under 3 GiB needs cleaning when free space is below a third of its size,
     * so a 2 GiB volume with 600 MiB free, against a limit of about 683 MiB, returns true; a
     * larger volume needs it when 1 GiB or less is free.
     */
    boolean needsCleanup(String folderPath) {
        LogUtils.d("WonderCacheManager", "clearIfNoSpace in");
        boolean needCleans = true;
        if (!TextUtils.isEmpty(folderPath)) {
            File f = new File(folderPath);
            if(!f.exists() || !f.isDirectory()){
                return false;
            }
            long cacheCardSize;
            try {
                StatFs stat = new StatFs(folderPath);
                // Both factors are widened to long before multiplying so large volumes do not
                // overflow int.
                cacheCardSize = ((long)stat.getBlockSize())*((long)stat.getBlockCount());
                
            } catch (IllegalArgumentException e) {
                return false;
            }
            if (0 >= cacheCardSize) return false;
            long diskFreeSize = VideoManager.getInstance().getWonderCacheManager().getFreeSpace(folderPath);       
            if(cacheCardSize < 3221225472L) {
                if (diskFreeSize < (cacheCardSize/3)) {
                    needCleans = true;
                } else {
                    needCleans = false;
                }
                LogUtils.d("WonderCacheManager", "clearIfNoSpace getDownloadSdcardFreeSpace < cacheCardSize / 3 = " + needCleans);
            } else {
                if ( diskFreeSize > 1073741824L) {
                    needCleans = false;
                } else {
                    needCleans = true;
                    LogUtils.d("WonderCacheManager", "clearIfNoSpace getDownloadSdcardFreeSpace < 1024M = " + needCleans);
                }
            }
            LogUtils.d("WonderCacheManager", "WonderCahceCleaner checkIfNoSpace needCleans = " + needCleans);

        } else {
            needCleans = false;
        }
        return needCleans;

    }
    
    public final void cleanDirAsync(File dir) {
        new Thread(new CleanDirTask(this, dir),"WonderCacheManager::WonderCahceCleaner 2").start();
    }
    
    /**
     * Orders files by lastModified, oldest first; the sign of the difference is returned because
     * casting the long difference to int could overflow for large gaps.
     */
    static class ModifiedTimeComparator implements Comparator {
        public int compareModified(File object1, File object2) {
            long diff = object1.lastModified() - object2.lastModified();
            if (diff > 0)
                return 1;
            else {
                if (diff == 0)
                    return 0;
                return -1;
            }
        }

        @Override
        public int compare(Object object1, Object object2) {
            return compareModified((File)object1, (File)object2);
        }
    }

}
