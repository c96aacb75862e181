/*
 * Static helpers that check, create, delete, read and write files and folders; they log IO
 * failures and return null or false instead of throwing.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

/**
 * 文件读写工具
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    public static boolean isFileExist(String path) {
        // A null path gives false rather than an exception. isFile is false for a folder, and
        // isDirectory is false for a file.
        return path != null && new File(path).isFile();
    }

    public static boolean isFolderExist(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static boolean makeFolders(String path) {
        File folder = new File(path);
        // An existing folder counts as success without calling mkdirs, which on its own would
        // return false for it.
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * 删除文件，目录连同其内容一起删除
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles can return null for an unreadable folder, and then only the entry itself is
        // deleted.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Child results are ignored. If any child remains, the folder's own delete fails
                // and the method returns false.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * 读取assets文本，失败返回null
     */
    public static String readAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole asset is buffered as bytes first, so UTF-8 characters split across
            // 4096-byte reads still decode correctly.
            return out.toString("utf-8");
        } catch (IOException e) {
            Log.e(TAG, "readAssets " + fileName, e);
            return null;
        }
    }

    /**
     * 读取文件文本，文件不存在或失败返回null
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // An unknown charsetName throws UnsupportedEncodingException, which is an IOException, so
        // that case also returns null.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charsetName)) {
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, len);
            }
            return builder;
        } catch (IOException e) {
            Log.e(TAG, "readFile " + filePath, e);
            return null;
        }
    }

    public static boolean writeFile(String filePath, String content) {
        File file = new File(filePath);
        // Parent folders are made first. A failed mkdirs is not checked here but surfaces as an
        // IOException when the stream is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, so the new content replaces the old.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("utf-8"));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeFile " + filePath, e);
            return false;
        }
    }

    public static String formateFileSize(Context context, long size) {
        // Formatter chooses the units and decimal format from the context's locale.
        return Formatter.formatFileSize(context, size);
    }
}
