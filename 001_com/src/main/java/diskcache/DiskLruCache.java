/*
 * Keeps a directory of keyed entries bounded by count, using file modification time as the recency
 * order. getFile maps a key straight to a child of the directory; exists and touch read or refresh
 * that child. evictIfNeeded lists the directory, sorts entries oldest first and deletes the
 * surplus through deleteRecursive. The shared lock guards only eviction, so touches and lookups
 * run without it.
 */
package diskcache;

import com.tencent.tsdm.ILogger;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 基础 LRU 磁盘缓存：文件数超过上限时按最后修改时间淘汰最旧的文件。
 * 1. touch(key) 更新最近访问时间。
 * 2. exists(key) 检测磁盘文件: 文件存在且长度 > 0 (目录存在也视为命中)。
 * 3. 被驱逐文件统一到一个 evicted= 汇总日志。
 */
public class DiskLruCache {
    public final File directory;
    public final int maxFiles; // 最大缓存文件数
    public final Object lock = new Object(); // 简单文件级互斥
    public ILogger logger;

    public DiskLruCache(File dir, int maxFiles, ILogger logger) {
        this.directory = dir;
        this.maxFiles = maxFiles;
        this.logger = logger;
        // A failed mkdirs is only logged; a later listFiles on the missing directory returns null,
        // and eviction then does nothing.
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                logger.i("DiskLruCache", "[init] dir created path=" + dir.getAbsolutePath());
            } else {
                logger.w("DiskLruCache", "[init] mkdirs failed path=" + dir.getAbsolutePath());
            }
        }
    }

    public static class FileEntry {
        public final File file; public final long lastModified;
        public FileEntry(File f, long t) { file = f; lastModified = t; }
    }

    public File getFile(String key) { return new File(directory, key); }

    public boolean exists(String key) {
        File f = getFile(key);
        if (!f.exists()) return false;
        if (f.isDirectory()) return true; // 目录视为命中
        return f.length() > 0; // 空文件视为无效
    }

    /**
     * Deletes children depth first. A failed child is logged, but the parent delete is still
     * tried, and the return value reflects only the outcome for f itself.
     */
    public final boolean deleteRecursive(File f) {
        if (f.isDirectory()) {
            File[] c = f.listFiles();
            if (c != null) {
                for (File cc : c) {
                    if (!deleteRecursive(cc)) {
                        logger.w("DiskLruCache", "[deleteRecursive] delete child failed path=" + cc.getAbsolutePath());
                    }
                }
            }
        }
        return f.delete();
    }

    public void touch(String key) {
        File f = getFile(key);
        if (f.exists()) {f.setLastModified(System.currentTimeMillis());}
    }

    public void evictIfNeeded() {
        synchronized (lock) {
            File[] files = directory.listFiles();
            if (files == null) return;
            if (files.length <= maxFiles) return;
            FileEntry[] arr = new FileEntry[files.length];
            // Timestamps are read once into FileEntry, so the sort compares stable values even if
            // files are touched meanwhile.
            for (int i=0;i<files.length;i++) arr[i] = new FileEntry(files[i], files[i].lastModified());
            Arrays.sort(arr, Comparator.comparingLong(DiskLruCache::entryTime));
            // Example: with 12 entries and maxFiles 10, all 12 are sorted ascending by time and
            // the first 2, the least recently touched, are deleted; a subdirectory counts as one
            // entry.
            int toDelete = arr.length - maxFiles;
            int success = 0;
            for (int i=0;i<toDelete;i++) {
                if (deleteRecursive(arr[i].file)) success++; else logger.w("DiskLruCache", "[evictIfNeeded] delete failed path=" + arr[i].file.getAbsolutePath());
            }
            if (toDelete > 0) {
                logger.i("DiskLruCache", "[evictIfNeeded] evicted=" + success + "/" + toDelete + " total=" + arr.length + " max=" + maxFiles);
            }
        }
    }

    public static long entryTime(FileEntry e){
        return e.lastModified;
    }

}
