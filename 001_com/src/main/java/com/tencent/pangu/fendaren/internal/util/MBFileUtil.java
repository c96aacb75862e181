package com.tencent.pangu.fendaren.internal.util;

import java.io.File;

/**
 * File helpers of the renderer's business code.
 */
public class MBFileUtil {
    /**
     * Makes sure the directory exists: path itself, or its parent when path names a file.
     */
    public static boolean checkDir(String path, boolean isFilePath) {
        if (MBStringUtil.isEmpty(path)) {
            return false;
        }
        File dir = isFilePath ? new File(path).getParentFile() : new File(path);
        return dir == null || dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes the directory with everything in it; a missing directory counts as deleted.
     */
    public static boolean deleteDir(String path) {
        return MBStringUtil.isEmpty(path) || deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
