/*
 * Extracts a zip archive into a target directory. unzipEntries walks every entry on the calling
 * thread, creating directory entries directly and handing each file entry to extractEntry, which
 * copies it on a pooled thread. The caller then waits for the pool to drain before the shared
 * ZipFile is closed. I/O and interrupt failures are logged rather than rethrown.
 */
package com.tencent.wecarspeech.speechengine.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip工具类
 */
public class ZipUtils {
    public final static String TAG = "ZipUtils";

    /**
     * 解压zip压缩文件到指定目录
     *
     * @param zipPath   压缩文件路径
     * @param targetDir 解压目录
     * @throws Exception 抛出异常
     */
    public static void unzip(String zipPath, String targetDir) throws Exception {
        // Declares Exception, but the delegate catches its own I/O and interrupt failures.
        unzipEntries(zipPath, targetDir);
    }

    /**
     * 解压zip压缩文件到指定目录
     *
     * @param zipAbsolutePath 压缩文件绝对路径
     * @param targetDir       解压目录
     */
    public static void unzipEntries(final String zipAbsolutePath, final String targetDir) {
        ZipFile zipFile = null;
        try {
            // SynchronousQueue holds no tasks, so each submit goes to an idle thread or starts a
            // new one. With a maximum of Integer.MAX_VALUE nothing is rejected, and threads beyond
            // five exit after 600 idle seconds.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 600, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
            Log.d(TAG, " start!");
            zipFile = new ZipFile(zipAbsolutePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry entry = entries.nextElement();
                final String entryName = entry.getName();
                if (entry.isDirectory()) {
                    // 文件夹，去掉后面的"/"
                    String dirName = entryName.substring(0, entryName.length() - 1);
                    // Directory entry names end in "/", so "assets/" becomes the folder "assets"
                    // under targetDir.
                    File dir = new File(targetDir + File.separator + dirName);
                    dir.mkdirs();
                } else { // 文件
                    extractEntry(pool, zipFile, entry, targetDir);
                }
            }
            // shutdown stops new submissions, and awaitTermination blocks up to 600 seconds for
            // running copies. This keeps the finally block from closing the ZipFile while workers
            // still read from it.
            pool.shutdown();
            pool.awaitTermination(600L, TimeUnit.SECONDS);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        } catch (InterruptedException e) {
            Log.d(TAG, e.getMessage());
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, " end!");
    }

    /**
     * 执行具体的解压操作
     *
     * @param pool    线程池
     * @param zipFile 解压文件
     * @param entry   解压文件实体
     */
    public static void extractEntry(ThreadPoolExecutor pool, ZipFile zipFile, final ZipEntry entry,
                                    final String targetDir) {
        // Returns at once; the copy runs later on a pool thread, and any IOException there is only
        // logged inside the task.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FileOutputStream os = null;
                InputStream is = null;
                try {
                    try {
                        is = zipFile.getInputStream(entry);
                        String entryName = entry.getName();
                        // Parent directories of a file entry are created before it is written.
                        File newFile = new File(targetDir + File.separator + entryName);
                        // reject entries that would be written outside the target directory
                        if (!newFile.getCanonicalPath().startsWith(
                                new File(targetDir).getCanonicalPath() + File.separator)) {
                            Log.d(TAG, entryName + " is outside the target directory!");
                            return;
                        }
                        File parentDir = newFile.getParentFile();
                        if (parentDir != null) {
                            parentDir.mkdirs();
                        }
                        // createNewFile returns false for an existing file, which the stream below
                        // then overwrites.
                        if (!newFile.createNewFile()) {
                            Log.d(TAG, newFile + " exists!");
                        }
                        os = new FileOutputStream(newFile);
                        int len;
                        // Copies in 8 KiB chunks until read returns -1 at the end of the entry.
                        byte[] buf = new byte[8 * 1024];
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            os.flush();
                        }
                    } finally {
                        if (os != null) {
                            // Both streams close even when the copy fails; the ZipFile stays open
                            // for the other tasks.
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    }
                } catch (IOException e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        });
    }
}
