/*
 * Measures app storage directories, logs each file and directory size at a level that rises with
 * size, and records growth between runs. scanAppDirectories first loads the totals saved earlier
 * in the "dir_size" store into dirSizeCache, then scans, then writes the cache back. Each summary
 * size is therefore compared with the last value seen, in memory or persisted. Every summary log
 * updates the cache, which is how increments are found, and the cache is a plain HashMap held in
 * static state.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.SpUtils;
import com.tencent.taes.util.ThreadPool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DirSizeScanner {
    private static final String TAG = "DirScanUtils";
    /**
     * Maps a path to its last summary size in bytes. It is filled by restoreDirSizes and by every
     * summary logDirSize call.
     */
    public static final Map<String, Long> dirSizeCache = new HashMap<>();
    /**
     * Null until restoreDirSizes first runs. saveDirSizes does nothing while it is null.
     */
    public static ILocalDataStore dirSizeStore;

    /**
     * Below 1 MiB the size is shown in KB, otherwise in MB, both with two decimals in the default
     * locale. For example, 1536 gives "1.50 KB" and 3145728 gives "3.00 MB".
     */
    public static String formatSize(long size) {
        if (size < 1024 * 1024) {
            return String.format("%.2f KB", size / 1024.0);
        }
        return String.format("%.2f MB", size / 1024.0 / 1024.0);
    }

    @SuppressLint("DefaultLocale")
    public static void scanAppDirectoriesAsync(Context context) {
        if (context == null) {
            return;
        }
        ThreadPool.runLowPriorityTask(() -> {
            scanAppDirectories(context);
        });
    }

    public static void scanAppDirectories(Context context) {
        restoreDirSizes();
        File logDir = context.getExternalFilesDir(null);
        if (logDir != null) {
            // Subdirectories named "log" are skipped at every depth here, then the log folder is
            // scanned on its own, so the two totals are logged apart.
            long size = scanDirectory(logDir, "log");
            logDirSize(logDir.getAbsolutePath(), "log", size, true);
            // scanDirectory has already logged this same summary, so the cache holds this size and
            // this call logs no increment.
            long size2 = scanDirectory(new File(logDir.getAbsolutePath() + "/log"), "");
            logDirSize(logDir.getAbsolutePath() + "/log", "", size2, true);
        }

        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            long size = scanDirectory(cacheDir, "");
            logDirSize(cacheDir.getAbsolutePath(), "", size, true);
        }

        File filesDir = context.getFilesDir();
        if (filesDir != null && filesDir.getParentFile() != null) {
            // This is the app's data directory, the parent of files, and it is scanned whole.
            File dirWithLib = filesDir.getParentFile();
            long size = scanDirectory(dirWithLib, "");
            logDirSize(dirWithLib.getAbsolutePath(), "", size, true);
        }
        saveDirSizes();
    }

    /**
     * With summary true, the size is stored in the cache (logging any growth) and worded as a
     * directory total. Levels: under 1 KiB verbose, under 1 MiB debug, under 10 MiB info, under
     * 100 MiB warn, otherwise error. For example, 5 MiB logs at info.
     */
    public static void logDirSize(String path, String excludeDir, long size, boolean summary) {
        String sizeStr;
        if (summary) {
            sizeStr = path + "下所有文件大小: " + formatSize(size);
            updateDirSize(path, size);
        } else {
            sizeStr = path + "文件大小: " + formatSize(size);
        }
        if (!TextUtils.isEmpty(excludeDir)) {
            sizeStr += ", 排除" + excludeDir + "目录";
        }
        if (size < 1024) {
            TLog.v(TAG, sizeStr);
        } else if (size < 1024 * 1024) {
            TLog.d(TAG, sizeStr);
        } else if (size < 10 * 1024 * 1024) { // 10
            TLog.i(TAG, sizeStr);
        } else if (size < 100 * 1024 * 1024) { // 100
            TLog.w(TAG, sizeStr);
        } else {
            TLog.e(TAG, sizeStr);
        }
    }

    /**
     * A path not yet cached counts as 0, so its first sighting logs its whole size as growth. A
     * shrinking or unchanged size logs nothing but still overwrites the entry. Example: cached
     * 2048, new 5120 logs 3072 bytes, shown as "3.00 KB".
     */
    public static void updateDirSize(String path, long size) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Long temp = dirSizeCache.get(path);
        long currentSize = temp == null ? 0 : temp;
        long sizeIncrement = size - currentSize;
        if (sizeIncrement > 0) {
            logSizeDelta(path, sizeIncrement);
        }
        dirSizeCache.put(path, size);
    }

    public static void logSizeDelta(String path, long sizeIncrement) {
        String sizeStr = path + "文件夹大小增量: " + formatSize(sizeIncrement);
        if (sizeIncrement < 1024) {
            TLog.v(TAG, sizeStr);
        } else if (sizeIncrement < 1024 * 1024) {
            TLog.d(TAG, sizeStr);
        } else if (sizeIncrement < 10 * 1024 * 1024) { // 10
            TLog.i(TAG, sizeStr);
        } else if (sizeIncrement < 100 * 1024 * 1024) { // 100
            TLog.w(TAG, sizeStr);
        } else {
            TLog.e(TAG, sizeStr);
        }
    }

    public static void saveDirSizes() {
        if (dirSizeCache.isEmpty() || dirSizeStore == null) {
            return;
        }
        for (Map.Entry<String, Long> entry : dirSizeCache.entrySet()) {
            SpUtils.put(dirSizeStore, entry.getKey(), entry.getValue());
            TLog.i(TAG, "saveDirSizeMap: " + entry.getKey() + ": " + entry.getValue());
        }
    }

    public static void restoreDirSizes() {
        // Reads the store only once per process. After that the in-memory cache is the source, and
        // a missing value defaults to 0L.
        if (dirSizeStore == null) {
            dirSizeStore = SpUtils.getSp("dir_size");
            for (String key : dirSizeStore.getAllKeys()) {
                Long value = (Long) SpUtils.get(dirSizeStore, key, 0L);
                dirSizeCache.put(key, value);
                TLog.i(TAG, "restoreDirSizeMap: " + key + ": " + value);
            }
        }
    }

    /**
     * Returns the sum of file lengths in bytes. A null, missing or non-directory input, or a
     * listing that returns null, gives 0. A subdirectory named excludeDir is counted in
     * directoryCount but not entered. Every directory it enters logs a summary, so the cache gains
     * one entry per directory.
     */
    public static long scanDirectory(File directory, String excludeDir) {
        long size = 0;
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            TLog.e(TAG, "files目录不存在或不是文件夹");
            return size;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return size;
        }

        int fileCount = 0;
        int directoryCount = 0;

        for (File file : files) {
            if (file.isDirectory()) {
                directoryCount++;
                // 排除指定目录
                if (!file.getName().equals(excludeDir)) {
                    size += scanDirectory(file, excludeDir);  // 递归扫描子目录
                }
            } else {
                fileCount++;
                long fileSize = file.length();
                size += fileSize;
                logDirSize(file.getAbsolutePath(), "", fileSize, false);
            }
        }
        TLog.d(TAG, "目录" + directory.getAbsolutePath() + "扫描完成，文件数量: " + fileCount + ", 文件夹数量: " + directoryCount);
        logDirSize(directory.getAbsolutePath(), "", size, true);
        return size;
    }
}
