/*
 * Provides file helpers: quiet closing of streams, recursive deletion that reports how many bytes
 * of file content it removed, and extraction of a ZIP archive into a folder. Rename and delete
 * failures are logged through Logger instead of being thrown, while extraction passes I/O and ZIP
 * errors on to the caller after closing the archive.
 */
package com.tencent.map.extraordinarymap.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtil {

    private static final String TAG = "file_FileUtil";

    /**
     * 3 × 16 × 1024 = 49152 bytes per read during extraction.
     */
    private static final int BUFF_SIZE = 3 * 16 * 1024;


    /**
     * Null is ignored, and a failing close prints its stack trace without rethrowing, so cleanup
     * code can call this freely.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the summed length of all regular files at or below f, counted before deletion and
     * whether or not the deletion succeeds. For example, a folder holding files of 100 and 200
     * bytes gives 300. Recursion deletes the children first, so the folder is empty by the time
     * its own delete runs.
     */
    public static long deleteFiles(File f) {
        long size = 0;

        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        size += deleteFiles(file);
                    }
                }

            } else {
                size = f.length();
            }

            // Each entry is renamed to its path with the current time in milliseconds appended,
            // and that new name is deleted. If the rename fails, f2 does not exist, so the delete
            // fails too, both failures are logged and f stays in place.
            File f2 = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (!f.renameTo(f2))
                logWhenRenameFileFail("deleteFiles(File f)", f);
            if (!f2.delete())
                logWhenDeleteFileFail("deleteFiles(File f)", f);
        }

        // A null argument gives 0.
        return null == f ? 0 : size;
    }


    private static void ensureDir(File file) {
        if (!file.exists()) {
            // The result of mkdirs is not checked, so a folder that cannot be made only shows up
            // when later writes fail.
            file.mkdirs();
        }
    }


    private static void logWhenDeleteFileFail(String method, File file) {
        try {
            Logger.e(TAG, method + " deleteFile fail,filePath = " +file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logWhenRenameFileFail(String method, File file) {
        try {
            Logger.e(TAG, method + " rename fail,filePath = " +file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压资源包
     */
    public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {

        ensureDir(new File(folderPath));

        ZipFile zfile = new ZipFile(zipFile);
        byte[] buffer = new byte[BUFF_SIZE];
        try {
            Enumeration<? extends ZipEntry> entries = zfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName;
                entryName = entry.getName();
                // Entry names containing "../" are skipped and produce no file or folder.
                if (entryName != null && entryName.contains("../")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    String dirstr = folderPath + File.separator + entryName;
                    // mkdir makes only the last level. A file entry whose parent is still missing
                    // gets it created by ensureDir further down.
                    new File(dirstr).mkdir();
                    continue;
                }

                InputStream is = zfile.getInputStream(entry);
                String filePath = folderPath + File.separator + entryName;
                File file = new File(filePath);
                // 文件不存在
                if (!file.exists()) {
                    // 必须确保父文件夹存在
                    File parent = file.getParentFile();
                    ensureDir(parent);
                    file.createNewFile();
                }
                OutputStream os = null;
                // 单个文件写入失败时记录日志并向上抛出异常
                try {
                    // FileOutputStream truncates an existing file, so entries overwrite files of
                    // the same name.
                    os = new FileOutputStream(file);
                    int count;
                    // Copies until read returns -1 at the end of the entry, reusing one buffer for
                    // every entry.
                    while ((count = is.read(buffer)) > 0) {
                        os.write(buffer, 0, count);
                    }
                    os.flush();
                } catch (IOException e) {
                    // A failed entry is logged and rethrown, which ends the extraction; files
                    // written before it remain.
                    Logger.e("exception", e.getMessage());
                    throw e;
                } finally {
                    // Both streams are closed whether the copy succeeded or failed.
                    close(is);
                    close(os);
                }

            }
        } catch (ZipException e) {
            throw e;
        } finally {
            // The archive is closed on success and on every error. If opening the ZipFile itself
            // fails, there is nothing to close and the exception propagates directly.
            zfile.close();
        }

    }



}
