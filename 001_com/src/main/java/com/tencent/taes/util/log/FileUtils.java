/*
 * Trims log directories on disk by age or by total size. clearExpiredTimeFile walks a tree and
 * deletes files last modified at least a given number of whole days ago. clearOverSizedFile
 * measures a directory's total bytes; once that reaches the limit, it deletes the direct entries
 * oldest first until about 30% of the limit's worth of bytes is under it. Both rely on
 * getDirAllFile to list one level, with optional sorting, and on getDirFileLength to sum sizes
 * recursively. deleteFile never removes a directory, and an exception logged by the catch ends
 * that level's loop.
 */
package com.tencent.taes.util.log;

import com.tencent.taes.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 日志文件清理操作类
 */
public final class FileUtils {

    private static String TAG = "LogFileUtils";

    /**
     * The value is a long, so int megabytes times this is computed in long: 3000 MB gives
     * 3,145,728,000 bytes, which is beyond the int range.
     */
    private static final long ONE_MEGA_BYTE_LENGTH = 1024 * 1024L;

    private static final int TYPE_SORT_DEFAULT = 0;

    private static final int TYPE_SORT_BY_MODIFIED_TIME = 1;

    private static final int TYPE_SORT_BY_FILE_LENGTH = 2;

    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static int sMillSecondsInOneDay = 1000 * 60 * 60 * 24;

    /**
     * After trimming, about 70% of the limit is kept.
     */
    private static double RESERVED_DATA_RATIO = 0.7;

    /**
     * Throwing here stops instances being made even through reflection.
     */
    private FileUtils() { 
        throw new AssertionError();
    }

    /**
     * 日志文件删除操作
     *
     * @param dirPath
     * @param maxFileLength 最大文件大小 单位MB
     */
    public static void clearOverSizedFile(final String dirPath, int maxFileLength) {
        // Megabytes become bytes here; subdirectories are not deleted in this variant.
        clearOverSizedFile(dirPath, maxFileLength * ONE_MEGA_BYTE_LENGTH, false);
    }

    /**
     * 日志文件删除操作
     *
     * @param dirPath
     * @param maxFileLength 最大文件大小 单位MB
     */
    public static void clearOverSizedFile(final String dirPath, int maxFileLength, boolean deleteDir) {
        // With deleteDir true, whole subdirectories may be emptied while trimming.
        clearOverSizedFile(dirPath, maxFileLength * ONE_MEGA_BYTE_LENGTH, deleteDir);
    }

    /**
     * 清除过期文件
     * @param dirPath
     * @param expiresDay 过期的最大时间
     */
    public static void clearExpiredTimeFile(final String dirPath, int expiresDay) {
        Log.d(TAG, "clearExpiredTimeFile dirPath: " + dirPath + ", expiredDay: " + expiresDay);
        List<File> fileList = getDirAllFile(new File(dirPath), TYPE_SORT_DEFAULT);
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Formatting and parsing with minute precision drops seconds and milliseconds from
            // both times, so they don't affect the day count.
            Date curDate = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
            for (File file : fileList) {
                if (file.isFile()) {
                    Date fileDate = simpleDateFormat.parse(simpleDateFormat.format(new Date(file.lastModified())));
                    long diff = curDate.getTime() - fileDate.getTime();
                    // Integer division floors the age: 2 days 23 hours counts as 2.
                    long days = diff / sMillSecondsInOneDay;
                    // With expiresDay 3, a file 3 days old is deleted and one 2 days 23 hours old
                    // is kept; with expiresDay 0, every file is deleted.
                    if (expiresDay <= days) {
                        deleteFile(file);
                        Log.d(TAG, "clearExpiredTimeFile deleteFile fileName: " + file.getName());
                    }
                } else if (file.isDirectory()) {
                    // Recurses into the subdirectory by path; the folder itself stays even when
                    // all its files go.
                    clearExpiredTimeFile(dirPath + "/" + file.getName(), expiresDay);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "clearExpiredTimeFile Date Process Exception!");
        }
    }

    private static long clearOverSizedFile(final String dirPath, long maxValue, boolean deleteDir) {
        File root = new File(dirPath);
        long fileSize = getDirFileLength(root);
        // Below the limit nothing is deleted and 0 is returned.
        if (fileSize < maxValue) {
            Log.d(TAG, "clearOverSizedFile dirPath: " + dirPath + ", filePath: " + fileSize + " Byte, overSize: " + maxValue + " Byte");
            return 0;
        }
        // Deletes enough to leave 70% of the limit. For example, 120 MB used against a 100 MB
        // limit gives 120 − 70 = 50 MB to clear.
        long waitForClearFileLength = fileSize - (long) (maxValue * RESERVED_DATA_RATIO);
        long clearedFileLength = 0;
        Log.d(TAG, "clearOverSizedFile dirPath: " + dirPath + ", filePath: " + fileSize + ", waitForClearSize: " + waitForClearFileLength + " Byte");
        // Only the direct entries are sorted, oldest lastModified first; a subdirectory is placed
        // by its own timestamp, not its contents'.
        List<File> fileList = getDirAllFile(root, TYPE_SORT_BY_MODIFIED_TIME);
        try {
            for (File file : fileList) {
                if (file.isFile()) {
                    clearedFileLength += file.length();
                    deleteFile(file);
                } else if (file.isDirectory()) {
                    if (deleteDir) {
                        // The size is measured before deletion, because afterwards the tree would
                        // report nothing.
                        clearedFileLength += getDirFileLength(file);
                        deleteDirectoryFile(dirPath + "/" + file.getName());
                    }
                }
                Log.d(TAG, "clearOverSizedFile fileName: " +  file.getName() + "clearedFileLength: " + clearedFileLength + ", waitForClearSize: " + waitForClearFileLength);
                // Checked after each entry, so the last deletion can overshoot the target by up to
                // that entry's size.
                if (clearedFileLength >= waitForClearFileLength) {
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "clearOverSizedFile Date Process Exception!");
        }
        // Returns the bytes counted as cleared; the public overloads discard it.
        return clearedFileLength;
    }

    /**
     * Deletes every file in the tree depth first, while the directories stay in place.
     */
    private static void deleteDirectoryFile(final String dirPath) {

        List<File> list = getDirAllFile(new File(dirPath), TYPE_SORT_DEFAULT);
        try {
            for (File file : list) {
                Log.d(TAG, "deleteDirectoryFile fileName: " + file.getName());
                if (file.isFile()) {
                    deleteFile(file);
                } else if (file.isDirectory()) {
                    deleteDirectoryFile(dirPath + "/" + file.getName());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Date Process Exception!");
        }
    }

    private static void deleteFile(File file) {
        // Skips directories and files that are already gone; the result of delete is not checked.
        if (!file.isDirectory() && file.exists()) {
            file.delete();
        }
    }

    private static List<File> getDirAllFile(File dirRoot, int type) {
        List<File> list = new ArrayList<>();
        // listFiles gives null when the path is not a directory or can't be read, and the method
        // then returns an empty list.
        File[] fileArray = dirRoot.listFiles();
        if (fileArray != null) {
            Collections.addAll(list, fileArray);
            switch (type) {
                case TYPE_SORT_BY_MODIFIED_TIME:
                    Collections.sort(list, new Comparator<File>() {
                        @Override
                        public int compare(File lhs, File rhs) {
                            // The sign of the long difference is mapped to -1, 0 or 1 instead of
                            // casting to int, which would overflow for gaps over about 24.8 days
                            // in milliseconds.
                            long result = lhs.lastModified() - rhs.lastModified();
                            return result > 0 ? 1 : (result < 0 ? -1 : 0);
                        }

                    });
                    break;
                case TYPE_SORT_BY_FILE_LENGTH:
                    Collections.sort(list, new Comparator<File>() {
                        @Override
                        public int compare(File lhs, File rhs) {
                            // Sizes are compared through getDirFileLength, so entries are ordered
                            // by the recursive byte totals it reports.
                            long result = getDirFileLength(lhs) - getDirFileLength(rhs);
                            return result > 0 ? 1 : (result < 0 ? -1 : 0);
                        }

                    });
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * Sums file lengths recursively; a plain file passed in yields 0 because listFiles returns
     * null for it.
     */
    private static long getDirFileLength(File dirRoot) {
        long len = 0;
        File[] fileArray = dirRoot.listFiles();
        if (null != fileArray) {
            for (File file : fileArray) {
                if (file.isFile()) {
                    len += file.length();
                } else if (file.isDirectory()) {
                    len += getDirFileLength(file);
                }
            }
        }
        return len;
    }
}
