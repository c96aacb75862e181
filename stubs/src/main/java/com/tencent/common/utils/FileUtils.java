// Stand-in for the host browser's file utility (com.tencent.common, absent here): plain java.io work.
package com.tencent.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Deletes a file or a whole folder; returns whether it is gone. */
    public static boolean deleteQuietly(File file) {
        if (file == null) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteQuietly(child);
        }
        return file.delete() || !file.exists();
    }

    /**
     * Copies a file or a folder with its content; false when something could not be copied.
     */
    public static boolean copyFolder(String from, String to) {
        File src = new File(from), dst = new File(to);
        if (src.isDirectory()) {
            dst.mkdirs();
            String[] names = src.list();
            if (names == null) return false;
            boolean ok = true;
            for (String name : names) ok &= copyFolder(new File(src, name).getPath(), new File(dst, name).getPath());
            return ok;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File getAppCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File createDir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    public static File getPublicFilesDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** The extension after the last dot, lower case, or null. */
    public static String getFileExt(String path) {
        if (path == null) return null;
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase() : null;
    }

    public static long getSdcardFreeSpace(String path) {
        return new File(path).getUsableSpace();
    }

    public static boolean isLocalFile(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file://"));
    }

    public static FileOutputStream openOutputStream(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        return new FileOutputStream(file);
    }

    /**
     * When the files in dir take more than maxSize bytes, the oldest go until at most safeSize
     * remain.
     */
    public static void shrinkDir(File dir, long maxSize, long safeSize) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        long total = 0;
        for (File f : files)
            total += f.length();
        if (total <= maxSize)
            return;
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (total <= safeSize)
                break;
            long len = f.length();
            if (f.delete())
                total -= len;
        }
    }
}
