/*
 * Recursively deletes feedback temp directories. deleteDir and clearDir call each other: clearDir
 * empties a directory, and deleteDir also removes the directory once it is empty.
 */
package com.tencent.wecarnavi.feedback;

import java.io.File;

/**
 * 反馈临时文件的清理
 */
public final class FeedbackFileUtils {

    private FeedbackFileUtils() {
    }

    /**
     * 删除目录及其下所有文件
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        clearDir(path);
        // Must run after clearDir because File.delete does not remove a non-empty directory.
        dir.delete();
    }

    /**
     * 清空目录下的文件，保留目录本身
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null for a missing path or a non-directory, in which case nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
    }
}
