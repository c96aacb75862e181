/*
 * Whole-file read and overwrite helpers that log failures through LogUtils and report them as null
 * or false rather than throwing IOException.
 */
package com.tencent.wecarspeech.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {

    /**
     * 读取整个文件，文件不存在或读取失败时返回 null
     */
    public static byte[] fastReadBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            LogUtils.e("FileUtils", "fastReadBytes " + file + " failed: " + e);
            return null;
        }
    }

    /**
     * 覆盖写入文件，必要时创建父目录
     */
    public static boolean fastSave(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The chain only tries mkdirs when the parent is missing. If it fails, the method returns
        // false before the stream is opened, so no partial file is created.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // FileOutputStream truncates an existing file, and try-with-resources closes the stream
        // whether the write succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtils.e("FileUtils", "fastSave " + path + " failed: " + e);
            return false;
        }
    }
}
