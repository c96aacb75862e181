/*
 * Measures and clears cache directories described by CacheFolder records, each of which carries
 * its own recursion, empty-folder and filter settings. Size queries add up file lengths,
 * optionally filtered, either for direct children only or through every nested directory. Deletion
 * removes files inside the folder, enters subdirectories only when recursive, and may delete
 * subdirectories left empty; the top folder itself is always kept. Both kinds of call walk the
 * disk and are marked for worker threads.
 */
package com.tencent.navicommon.utils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.navicommon.log.TLog;

import java.io.File;
import java.util.List;

public class FileCacheUtils {

    private static final String TAG = "FileCacheUtils";

    @WorkerThread
    public static void deleteCacheFolders(List<CacheFolder> cacheFolderList) {
        // The list must be non-null; deleteOneCacheFolder skips null entries.
        for (CacheFolder cacheFolder : cacheFolderList) {
            deleteOneCacheFolder(cacheFolder);
        }
    }

    @WorkerThread
    public static void deleteOneCacheFolder(File folder) {
        if (folder == null) {
            return;
        }
        if (folder.isDirectory() && folder.exists()) {
            try {
                // Uses the widest settings (recursive, clear empty subfolders, no filter), so
                // every file and every emptied subdirectory below folder is removed.
                deleteFolderRecursively(folder, true, true, true, null);
            } catch (Exception e) {
                TLog.e(TAG, "deleteFolderRecursively error", e);
            }
        }
    }

    @WorkerThread
    public static void deleteOneCacheFolder(CacheFolder cacheFolder) {
        TLog.d(TAG, "deleteOneCacheFolder cacheFolder=" + cacheFolder);
        if (cacheFolder == null) {
            return;
        }
        File finalFolder = cacheFolder.folder;
        if (finalFolder != null && finalFolder.isDirectory() && finalFolder.exists()) {
            try {
                // Passes isRoot as true, so the configured folder survives even when it ends up
                // empty.
                deleteFolderRecursively(finalFolder, cacheFolder.isRecursive, cacheFolder.clearEmptyFolder, true, cacheFolder.fileDeleteFilter);
            } catch (Exception e) {
                TLog.e(TAG, "deleteFolderRecursively error", e);
            }
        }
    }

    @WorkerThread
    public static long getCacheFolderListSize(List<CacheFolder> cacheFolderList) {
        long size = 0;

        // Same preconditions as deleteCacheFolders: the list must be non-null, and null entries
        // count as 0.
        for (CacheFolder f : cacheFolderList) {
            size += getOneCacheFolderSize(f);
        }
        return size;
    }

    @WorkerThread
    public static long getOneCacheFolderSize(CacheFolder cacheFolder) {
        if (cacheFolder == null) {
            return 0;
        }
        File finalFolder = cacheFolder.folder;
        long size = 0;
        if (finalFolder != null && finalFolder.isDirectory() && finalFolder.exists()) {
            if (cacheFolder.isRecursive) {
                size = getOneFolderSizeRecursively(finalFolder, cacheFolder.fileSizeFilter);
            } else {
                // Non-recursive mode counts only regular files directly in the folder; the
                // contents of subdirectories add nothing.
                File[] files = finalFolder.listFiles(); // 不递归
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (file.isFile()) {
                            if (cacheFolder.fileSizeFilter != null) {
                                if (cacheFolder.fileSizeFilter.shouldInclude(file)) {
                                    size += file.length();
                                }
                            } else {
                                size += file.length();
                            }
                        }
                    }
                }

            }
        }
        return size;
    }

    private static long getOneFolderSizeRecursively(File folder, FileSizeFilter fileSizeFilter) {
        long size = 0;
        if (folder != null && folder.isDirectory() && folder.exists()) {
            // listFiles returns null on an I/O error, which counts as size 0.
            File[] files = folder.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // Directories are always entered; the filter applies only to files.
                    if (file.isDirectory()) {
                        size += getOneFolderSizeRecursively(file, fileSizeFilter);
                    } else {
                        if (fileSizeFilter != null) {
                            if (fileSizeFilter.shouldInclude(file)) {
                                size += file.length();
                            }
                        } else {
                            size += file.length(); // 算上这个文件
                        }
                    }
                }
            }
        }
        return size;
    }

    private static void deleteFolderRecursively(File folder, boolean isRecursive, boolean clearEmptyFolder, boolean isRoot, FileDeleteFilter fileDeleteFilter) {
        // A null listing skips the file pass but still reaches the empty-folder check.
        File[] files = folder.listFiles(); // 不递归
        TLog.d(TAG, "deleteFolderRecursively folder=" + folder.getAbsolutePath() + ", isRecursive=" + isRecursive + ", clearEmptyFolder=" + clearEmptyFolder + ", isRoot=" + isRoot);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    // Without recursion a subdirectory is neither entered nor removed, because
                    // removal happens only inside the recursive call.
                    if (isRecursive) {
                        deleteFolderRecursively(file, isRecursive, clearEmptyFolder, false, fileDeleteFilter);
                    }
                } else {
                    // 文件
                    if (fileDeleteFilter != null) {
                        // Files the filter rejects are kept, and a kept file also stops its folder
                        // from being cleared below.
                        if(fileDeleteFilter.shouldDelete(file)){
                            file.delete();
                        }
                    } else {
                        file.delete();
                    }
                }
            }
        }

        // 非根目录下的空目录，需要删除
        if (!isRoot && clearEmptyFolder) {
            // The folder is listed again after its files were processed, so it is removed only if
            // nothing is left in it, including kept files and any entry that could not be deleted.
            files = folder.listFiles(); // 不递归
            if (files == null || files.length == 0) {
                folder.delete();
            }
        }
    }

    public interface FileDeleteFilter {
        /**
         * Return true to delete the file and false to keep it.
         */
        boolean shouldDelete(@NonNull File file);
    }

    public interface FileSizeFilter {
        /**
         * Return true to add the file's length to the size total.
         */
        boolean shouldInclude(@NonNull File file);
    }

    public static class CacheFolder {
        /**
         * The directory to process. If it is null, missing or not a directory, both the size and
         * the delete calls do nothing.
         */
        public File folder;
        public boolean clearEmptyFolder;  // 是否要清掉空文件夹
        public boolean isRecursive;  // 是否递归处理
        public FileDeleteFilter fileDeleteFilter; // 自定义的文件选择过滤器，为null表现为全选
        /**
         * Decides which files count toward the size; null counts every file. It works
         * independently of fileDeleteFilter.
         */
        public FileSizeFilter fileSizeFilter;

        public CacheFolder(File folder, boolean clearEmptyFolder, boolean isRecursive, FileDeleteFilter fileDeleteFilter, FileSizeFilter fileSizeFilter) {
            this.folder = folder;
            this.clearEmptyFolder = clearEmptyFolder;
            this.isRecursive = isRecursive;
            this.fileDeleteFilter = fileDeleteFilter;
            this.fileSizeFilter = fileSizeFilter;
        }

        @Override
        public String toString() {
            return "CacheFolder{" +
                    "folder=" + folder +
                    ", clearEmptyFolder=" + clearEmptyFolder +
                    ", isRecursive=" + isRecursive +
                    ", fileDeleteFilter=" + fileDeleteFilter +
                    ", fileSizeFilter=" + fileSizeFilter +
                    '}';
        }
    }
}
