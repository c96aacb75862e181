/*
 * Static helpers that size, list, sort and delete files in a log directory tree.
 * clearOverSizedFile measures the tree with getDirFileLength; once usage reaches the limit, it
 * deletes entries oldest first, in the order from getDirAllFile, until usage would fall to 70% of
 * the limit. clearExpiredTimeFile walks the tree and deletes files older than a given age.
 * getDirAllFile returns an empty list for anything it cannot list, so missing paths are skipped.
 * Only regular files are removed; directories stay in place.
 */
package com.tencent.taeslog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 日志文件管理器
 *
 */
public class FileUtils {
    public static String TAG = "LogFileUtils";
    public static final int TYPE_SORT_DEFAULT = 0;
    public static final int TYPE_SORT_BY_MODIFIED_TIME = 1; // sort by file modify time
    public static final int TYPE_SORT_BY_FILE_LENGTH = 2; // sort by file length
    public static final long ONE_MEGA_BYTE_LENGTH = 1024 * 1024;
    //超过空间后，清理目录后占用空间的占比
    public static double RESERVED_DATA_RATIO = 0.7;

    /**
     * Throwing blocks instantiation; every member is static.
     */
    public FileUtils() {
        throw new AssertionError();
    }

    /**
     * maxSize is in megabytes, e.g. 300 becomes 314572800 bytes; the byte count returned by the
     * long overload is dropped.
     */
    public static void clearOverSizedFile(String dir, int maxSize, boolean deleteDir) {
        clearOverSizedFile(dir, maxSize * ONE_MEGA_BYTE_LENGTH, deleteDir);
    }

    /**
     * @param maxDirSize 日志目录下最大日志空间
     * @return 返回删除了多少个字节
     */
    public static long clearOverSizedFile(String dir, long maxDirSize, boolean deleteDir) {
        File directory = new File(dir);
        long cleanedTotalSize = 0;
        long currentDirSize = getDirFileLength(directory);
        // A tree exactly at the limit is still cleaned; only a strictly smaller size returns 0.
        if (currentDirSize < maxDirSize) {
            return cleanedTotalSize;
        }
        // Cleaning aims below the limit: at a 300 MB limit and 320 MB in use, 320 - 210 = 110 MB
        // must go.
        long needCleanSize = currentDirSize - (long) (maxDirSize * RESERVED_DATA_RATIO);
        List<File> allFile = getDirAllFile(directory, TYPE_SORT_BY_MODIFIED_TIME);
        try {
            for (File file : allFile) {
                if (file.isFile()) {
                    cleanedTotalSize += file.length();
                    deleteFile(file);
                } else if (file.isDirectory() && deleteDir) {
                    // A directory's whole content size counts as freed, though deleteDirectoryFile
                    // leaves the directory entries themselves.
                    cleanedTotalSize += getDirFileLength(file);
                    deleteDirectoryFile(dir + "/" + file.getName());
                }
                android.util.Log.d(TAG, "clearOverSizedFile fileName: " + file.getName() + "clearedFileLength: " + cleanedTotalSize + ", waitForClearSize: " + needCleanSize);
                // Checked after each entry, so the freed total can exceed the target by up to one
                // entry's size.
                if (cleanedTotalSize >= needCleanSize) {
                    break;
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "clearOverSizedFile Date Process Exception!");
        }

        return cleanedTotalSize;
    }

    public static void clearExpiredTimeFile(String dir, long expiredTime) {
        File directory = new File(dir);
        List<File> allFile = getDirAllFile(directory, TYPE_SORT_DEFAULT);
        try {
            long currentDate = System.currentTimeMillis();
            for (File file : allFile) {
                if (file.isFile()) {
                    long diff = currentDate - file.lastModified();
                    // A file modified in the future gives a negative diff and is kept.
                    if (diff >= 0 && diff >= expiredTime) {
                        deleteFile(file);
                        android.util.Log.d(TAG, "clearExpiredTimeFile deleteFile fileName: " + file.getName());
                    }
                } else if (file.isDirectory()) {
                    // Subdirectories are handled recursively with the same age; emptied
                    // directories remain.
                    clearExpiredTimeFile(dir + "/" + file.getName(), expiredTime);
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "clearExpiredTimeFile Date Process Exception!");
        }
    }

    public static void deleteDirectoryFile(String dir) {
        File directory = new File(dir);
        List<File> allFile = getDirAllFile(directory, TYPE_SORT_DEFAULT);
        try {
            for (File file : allFile) {
                android.util.Log.d(TAG, "deleteDirectoryFile fileName: " + file.getName());
                if (file.isFile()) {
                    deleteFile(file);
                } else if (file.isDirectory()) {
                    deleteDirectoryFile(dir + "/" + file.getName());
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "Date Process Exception!");
        }
    }

    public static void deleteFile(File file) {
        // Skips directories and missing files; the result of delete is not checked.
        if (!file.isDirectory() && file.exists()) {
            file.delete();
        }
    }

    public static List<File> getDirAllFile(File file, int sortType) {
        List<File> allFile = new ArrayList<>();
        // listFiles returns null for a non-directory or on an I/O error, which yields an empty
        // list.
        final File[] files = file.listFiles();
        if (files != null) {
            Collections.addAll(allFile, files);
            switch (sortType) {
                case TYPE_SORT_BY_MODIFIED_TIME:
                    // Ascending by lastModified, so the oldest entry comes first.
                    Collections.sort(allFile, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            long diff = file1.lastModified() - file2.lastModified();
                            if (diff > 0) {
                                return 1;
                            } else if (diff == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    break;
                case TYPE_SORT_BY_FILE_LENGTH:
                    Collections.sort(allFile, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // For a regular file getDirFileLength lists nothing and returns 0, so
                            // this order ranks directories by content size and puts plain files at
                            // 0.
                            long diff = getDirFileLength(file1) - getDirFileLength(file2);
                            if (diff > 0) {
                                return 1;
                            } else if (diff == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        return allFile;
    }

    /**
     * Sums regular file sizes recursively; a plain file or an unreadable path yields 0.
     */
    public static long getDirFileLength(File directory) {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += getDirFileLength(file);
                }
            }
        }
        return size;
    }
}
