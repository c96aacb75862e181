/*
 * Manages an on-disk image cache under the app's cache directory, with one thumbnail directory and
 * one preview directory. initialize empties both directories, then queues a background size check.
 * trimToLimit queues the same check with three quarters of the last measured size as the limit.
 * Each check runs on an executor fetched lazily from the image loader's thread pool, sums the file
 * sizes, and deletes the oldest half of the files by modification time when the sum reaches the
 * limit. setContext must be called first: without a context getCachePath returns null and no files
 * are touched.
 */
package cache;

import android.content.Context;

import androidx.annotation.NonNull;

import image.util.CacheDirs;
import app.init.ImageLoaderInit;
import log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

public class DiskCache implements CacheManager {
    private static final String IMAGE_DIR_NAME = "image/";
    private static final String P_IMAGE_DIR_NAME = "p_image/";
    /**
     * 10 MiB, the limit for the check queued by initialize.
     */
    private static final long THUMBNAIL_CACHE_SIZE = 10 * 1024 * 1024;

    public Context context;

    /**
     * Written by the background check and read by trimToLimit on other threads, hence volatile. It
     * reads 0 while a check runs or when the directory is unavailable.
     */
    public volatile long cacheSize;
    final public List<String> synchronizedPaths = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Set lazily in checkCacheSize. It stays null if the image loader's thread pool cannot be
     * reached, and then checks are skipped.
     */
    public Executor executor;

    /**
     * Orders files oldest first by lastModified, so sorting puts the files to delete at the front.
     */
    public static Comparator<File> MODIFIED_TIME_COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {
            long lastModified1 = file1.lastModified();
            long lastModified2 = file2.lastModified();
            if (lastModified1 == lastModified2) {
                return 0;
            } else if (lastModified1 > lastModified2) {
                return 1;
            } else {
                return -1;
            }
        }
    };

    @Override
    public void initialize() {
        // Both clears run on this thread before the check is queued, so the check measures the
        // directory just emptied.
        clearPreviewCache();
        clearImageCache();
        checkCacheSize(IMAGE_DIR_NAME, THUMBNAIL_CACHE_SIZE);
    }

    @Override
    public void trimToLimit() {
        // Example: a cacheSize of 8,000,000 bytes gives a limit of 6,000,000. If cacheSize is 0,
        // the limit is 0, so any files present lose their oldest half.
        checkCacheSize(IMAGE_DIR_NAME, (long) (cacheSize*0.75f));
    }

    /**
     * Returns immediately. The scan runs on the executor and its result lands in cacheSize later.
     */
    public final void checkCacheSize(final String dirName, final long limit) {
        if(executor == null){
            try {
                executor = ImageLoaderInit.getInstance().getThreadPool().getBackgroundExecutor();
            }catch (final NullPointerException e){
                final String strException = e.getMessage();
                Logger2.d(DiskCache.class, "[checkCacheSize] has Exception， e is " + strException);
            }
        }

        if(executor == null){
            Logger2.d(DiskCache.class, "[checkCacheSize] mExecutor is null");
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Reset first so that any early return below leaves cacheSize at 0.
                cacheSize= 0;
                final String path = getCachePath(dirName);
                if (path == null) {
                    return;
                }
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                long dirSize = 0;
                File[] subFiles = file.listFiles();
                if (subFiles == null) {
                    return;
                }
                // Sums direct children only. The contents of nested directories are not counted.
                for (File subFile : subFiles) {
                    dirSize += subFile.length();
                }
                // Example: files of 3, 4 and 5 MiB total 12 MiB against a 10 MiB limit. 3/2 = 1,
                // so only the oldest file goes; if that is the 3 MiB one, cacheSize becomes 9 MiB.
                if (dirSize >= limit) {
                    long deleteSize = deleteOldestHalf(subFiles);
                    dirSize -= deleteSize;
                }
                cacheSize= dirSize;
            }
        });
    }

    /**
     * Sorts the array in place and deletes the first length/2 files, returning only the bytes of
     * files that were actually deleted. With an odd count the middle file stays; for example, 5
     * files lose 2.
     */
    public final long deleteOldestHalf(File[] subFiles) {
        try {
            // If sorting throws, deletion still goes ahead on the array in whatever order it then
            // has.
            Arrays.sort(subFiles, MODIFIED_TIME_COMPARATOR);
        }catch (Exception e){
        }

        int deleteSize = 0;
        int count = subFiles.length / 2;
        for (int i = 0; i < count; i++) {
            long fileLength = subFiles[i].length();
            if (subFiles[i].delete()) {
                deleteSize += fileLength;
            }
        }
        return deleteSize;
    }

    public final void clearPreviewCache() {
        clearDirectory(P_IMAGE_DIR_NAME);
    }

    public final void clearImageCache() {
        clearDirectory(IMAGE_DIR_NAME);
    }

    /**
     * Deletes direct children only, ignoring each result. File.delete fails on a non-empty
     * subdirectory, so such entries remain.
     */
    public final void clearDirectory(String dirName) {
        String path = getCachePath(dirName);
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] subFiles = file.listFiles();
        if (subFiles == null) {
            return;
        }
        for (File subFile : subFiles) {
            subFile.delete();
        }
    }

    /**
     * Appends dirName, which ends in a slash, to the platform cache directory path. Returns null
     * without a context or if the lookup throws.
     */
    public final String getCachePath(String dirName) {
        if (context == null) {
            return null;
        }
        String path;
        try {
            path = CacheDirs.getCacheDirPath(context) + dirName;
        } catch (Exception e) {
            return null;
        }
        return path;
    }

    @Override
    public void setContext(@NonNull Context context) {
        // Keeps the application context when there is one, so the cache does not hold a
        // shorter-lived Context such as an Activity.
        if(context.getApplicationContext() != null){
            this.context = context.getApplicationContext();
        }else{
            this.context = context;
        }
    }
}
