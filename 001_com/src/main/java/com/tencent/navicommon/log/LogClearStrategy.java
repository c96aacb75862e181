/*
 * Size-based cleanup for the TaesLog clear-file hook. clearOverSizedFile measures the whole log
 * directory recursively and, once it reaches the limit, repeatedly picks the largest direct child
 * of the root. Inside that child it deletes the oldest-modified entries until about half of the
 * child's bytes are gone. This repeats until the tracked size drops to 60% of the limit or three
 * rounds free nothing. clearExpiredTimeFile does no age-based cleanup and returns false.
 */
package com.tencent.navicommon.log;

import com.tencent.taeslog.IClearFileStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogClearStrategy implements IClearFileStrategy {
    private static final String TAG = "LogClearStrategy";
    private static final String OVERSIZE_CLEAR_TAG = "OverSize";
    private static final String BIG_DIR_TAG = "BigDir";
    // 部分清理系数
    private static final float PART_CLEAR_RATIO = 0.5f;
    // 全部清理系数
    private static final float ALL_CLEAR_RATIO = 0.6f;
    // 相同错误的阈值
    private static final int ERROR_COUNT = 3;
    /**
     * 1024 * 1024 = 1048576 bytes, used to turn the megabyte limit into bytes.
     */
    private static final long ONE_MEGA_BYTE_LENGTH = 1024 * 1024;
    /**
     * 按照最后修改时间来排序
     */
    private static final int TYPE_SORT_BY_MODIFIED_TIME = 1;
    /**
     * 按照文件内容字节长度排序
     */
    private static final int TYPE_SORT_BY_FILE_LENGTH = 2;

    /**
     * With this type, getDirAllFile keeps the listFiles order unchanged.
     */
    private static final int TYPE_SORT_DEFAULT = 0;

    @Override
    public boolean clearOverSizedFile(String logDir, long maxDirSize) {
        File logRootDir = new File(logDir);
        long needRemoveSize = 0;
        long dirFileLength = getDirFileLength(logRootDir);
        // Example: maxDirSize 100 gives maxSize 104857600 bytes, and the loop below stops once the
        // tracked size is at or below 62914560 (60%).
        long maxSize = maxDirSize * ONE_MEGA_BYTE_LENGTH;
        // A size exactly equal to the limit still goes on to cleanup. Both paths return true.
        if (dirFileLength < maxSize) {
            TLog.d(TAG, "Not over:" + dirFileLength);
            return true;
        }
        TLog.e(TAG, OVERSIZE_CLEAR_TAG, String.valueOf(dirFileLength));
        // Counts rounds that freed nothing, so the loop ends after three such rounds even if the
        // size stays above target. The counter never resets, so the rounds need not be
        // consecutive.
        int sameErrorCount = 0;
        while (dirFileLength > maxSize * ALL_CLEAR_RATIO && sameErrorCount < ERROR_COUNT) {
            File overFile = getMaxSizeDir(logRootDir);
            if (overFile == null) {
                sameErrorCount++;
                needRemoveSize = 0;
                TLog.e(TAG, "clearOverSizedFile overFile is null! error count: " + sameErrorCount);
            } else {
                // Reset before each attempt so a round that throws subtracts nothing.
                needRemoveSize = 0;
                try {
                    // If clearFileByRatio throws partway, the bytes it already deleted are not
                    // subtracted, because needRemoveSize stays 0.
                    needRemoveSize = clearFileByRatio(overFile);
                    if (needRemoveSize == 0) {
                        sameErrorCount++;
                        TLog.e(TAG, "clearFileByRatio is zero! error count: " + sameErrorCount);
                    }
                } catch (Exception e) {
                    sameErrorCount++;
                    TLog.e(TAG, "clearFileByRatio error! error count: " + sameErrorCount, e);
                }
            }
            // The tracked size is reduced by the deletions that were reported, not re-measured
            // from disk.
            dirFileLength = dirFileLength - needRemoveSize;
        }
        return true;
    }

    @Override
    public boolean clearExpiredTimeFile(String logDir, long maxAliveTime) {
        return false;
    }
    private long clearFileByRatio(File overFile) throws Exception {
        // The target is half of overFile's recursive size, truncated to long; for example, a 10 MB
        // child gives a 5 MB target. If overFile is a regular file, listFiles gives null, so the
        // target and the list are both empty and 0 is returned, which the caller counts as a
        // failed round.
        long needRemoveSize = (long) (getDirFileLength(overFile) * PART_CLEAR_RATIO);
        // Sorted oldest last-modified first, so the oldest logs are removed first.
        List<File> childFiles = getDirAllFile(overFile, TYPE_SORT_BY_MODIFIED_TIME);
        long removedDate = 0;
        for (File file : childFiles) {
            long fileLength = 0;
            boolean res = false;
            if (file.isFile()) {
                fileLength = file.length();
                res = deleteFile(file);
            } else if (file.isDirectory()) {
                fileLength = getDirFileLength(file);
                // res is true only when at least one file directly inside that subdirectory was
                // deleted. When it is true, the whole size measured before deletion is added.
                res = deleteDirectoryFile(overFile.getPath() + "/" + file.getName());
            }
            if (res) {
                removedDate = removedDate + fileLength;
            }
            // The check runs after each entry, so the last deleted entry can overshoot the target.
            // With a target of 0, the first entry is still processed before stopping.
            if (removedDate >= needRemoveSize) {
                break;
            }
        }
        TLog.d(TAG, "clearFileByRatio Date Size:" + removedDate);
        return removedDate;
    }
    /**
     * Deletes files at every depth but leaves the directories themselves in place. The result
     * reflects only files directly in dirPath; deeper deletions do not set it.
     */
    private static boolean deleteDirectoryFile(String dirPath) throws Exception {
        File file = new File(dirPath);
        List<File> childFiles = getDirAllFile(file, TYPE_SORT_DEFAULT);
        boolean result = false;
        for (File cf : childFiles) {
            if (cf.isFile()) {
                result |= deleteFile(cf);
            } else {
                if (cf.isDirectory()) {
                    deleteDirectoryFile(dirPath + "/" + cf.getName());
                }
            }
        }
        return result;
    }
    /**
     * Returns false for directories and missing paths; otherwise returns the result of
     * File.delete.
     */
    private static boolean deleteFile(File file) throws Exception {
        if (!file.isDirectory() && file.exists()) {
            return file.delete();
        }
        return false;
    }
    /**
     * Returns an empty list when listFiles gives null, which happens for a non-directory or an
     * unreadable one.
     */
    private static List<File> getDirAllFile(File dir, int orderType) {
        List<File> result = new ArrayList<>();
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            Collections.addAll(result, listFiles);
            switch (orderType) {
                case TYPE_SORT_BY_MODIFIED_TIME:
                    Collections.sort(result, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            long l1 = file1.lastModified();
                            long l2 = file2.lastModified();
                            // Ascending by time. The sign of the long difference is returned
                            // instead of casting it to int, which keeps large gaps ordered
                            // correctly.
                            long diff = l1 - l2;
                            if (diff > 0) {
                                return 1;
                            } else if (diff < 0) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    break;
                case TYPE_SORT_BY_FILE_LENGTH:
                    Collections.sort(result, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // getDirFileLength gives 0 for a regular file, so in this ordering
                            // plain files rank as empty.
                            long l1 = getDirFileLength(file1);
                            long l2 = getDirFileLength(file2);
                            long diff = l1 - l2;
                            if (diff > 0) {
                                return 1;
                            } else if (diff < 0) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        return result;
    }
    /**
     * Recursive sum of regular-file lengths. It returns 0 for a plain file or an unreadable
     * directory, since listFiles then gives null.
     */
    private static long getDirFileLength(File dir) {
        File[] listFiles = dir.listFiles();
        long size = 0;
        if (listFiles != null) {
            for (File f : listFiles) {
                if (f.isFile()) {
                    size = size + f.length();
                } else if (f.isDirectory()) {
                    size = size + getDirFileLength(f);
                }
            }
        }
        return size;
    }
    /**
     * Scans only the direct children of dir, measuring files by length and directories
     * recursively. Returns null when there are no children or every child has size 0.
     */
    private File getMaxSizeDir(File dir) {
        File[] listFiles = dir.listFiles();
        long max = 0;
        File maxDir = null;
        long size = 0;
        if (listFiles != null) {
            for (File f : listFiles) {
                if (f.isDirectory()) {
                    size = getDirFileLength(f);
                } else if (f.isFile()) {
                    size = f.length();
                } else {
                    size = 0;
                }
                // The strict comparison means ties keep the earlier entry.
                if (size > max) {
                    maxDir = f;
                }
                max = Math.max(size, max);
            }
        }
        if (maxDir != null) {
            TLog.e(BIG_DIR_TAG, maxDir.getName(), String.valueOf(max));
        }
        return maxDir;
    }
}
