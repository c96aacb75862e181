/*
 * Static file helpers for deleting trees, making directories, copying single files or whole trees,
 * and writing bytes through a temporary file. Most failures are logged and reported as false or
 * null rather than thrown. copyFiles prepares the destination directory, relies on the recursive
 * copyDirectory, and clears the destination again if the copy fails. writeBytes finds the parent
 * directory with getParentFile, creates it and hands off to writeFileAtomic.
 */
package com.tencent.txmapsdk;

import android.text.TextUtils;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil2 {
    private static final int BUF_SIZE = 1024;

    /**
     * Works depth-first, removing children before the directory itself, since File.delete fails on
     * a non-empty directory. An empty or null path does nothing, and a failed delete is only
     * logged.
     */
    public static void deleteRecursively(String dir) {
        if(TextUtils.isEmpty(dir))
            return;
        File dest = new File(dir);
        if (dest.isDirectory()) {
            String[] subList = dest.list();
            // A null listing from an unreadable directory skips the children, so the later delete
            // of the still non-empty directory fails and is logged.
            if (subList != null && subList.length > 0) {
                for (String subPath : subList) {
                    deleteRecursively(dir + File.separator + subPath);
                }
            }
        }
        if (dest.exists()) {
            boolean res = dest.delete();
            if (!res) {
                TXLogUtil.logWarn("[TXFileUtil] Failed to delete dir: " + dest + "  " + dir);
            }
        }
    }

    /**
     * Returns true when dir is already a directory. A missing one is created along with its
     * parents, and a plain file at that path is deleted and replaced by a directory.
     */
    public static boolean ensureDirectory(File dir) {
        if (!dir.exists()) {
            return dir.mkdirs();
        } else if (dir.isFile()) {
            boolean result = dir.delete();
            if (!result) {
                TXLogUtil.logWarn("[TXFileUtil] Failed to delete dir for checkDir: " + dir);
                return false;
            }
            return dir.mkdirs();
        }

        return true;
    }

    /**
     * Copies a single file, or a directory tree by recursing once per entry. Existing destination
     * files are overwritten, and the first failing entry stops the walk with false, leaving
     * whatever was already copied in place.
     */
    public static boolean copyDirectory(File src, File dst) {
        if (src.isDirectory()) {
            if (!dst.exists()) {
                boolean result2 = dst.mkdirs();
                if (!result2) {
                    TXLogUtil.logWarn("[TXFileUtil] Failed to mkdir");
                    return false;
                }
            }

            String files[] = null;
            files = src.list();
            // A null listing, such as from an unreadable directory, counts as success with nothing
            // copied.
            if (files != null) {
                for (String file : files) {
                    File srcFile = new File(src, file);
                    File dstFile = new File(dst, file);
                    boolean result = copyDirectory(srcFile, dstFile);
                    if (!result) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            FileInputStream is = null;
            FileOutputStream os = null;
            try {
                is = new FileInputStream(src);
                os = new FileOutputStream(dst);
                byte[] bt = new byte[BUF_SIZE];
                int count;
                // read returns -1 at end of stream, which ends the loop; each pass moves at most
                // 1024 bytes.
                while ((count = is.read(bt)) > 0) {
                    os.write(bt, 0, count);
                }
                return true;
            } catch (IOException e) {
                TXLogUtil.logWarn("[TXFileUtil] Failed to copy folder");
                return false;
            } finally {
                // Closing runs on every path, whether the copy succeeded or failed.
                IoUtils.closeQuietly(is);
                IoUtils.closeQuietly(os);
            }
        }
    }

    /**
     * Copies one file and overwrites pathDest. A missing source is logged and yields false before
     * any stream is opened, and the parent of pathDest is not created here.
     */
    public static boolean copyFile(String pathSrc, String pathDest) {
        File fileSrc = new File(pathSrc);
        if (!fileSrc.exists()) {
            TXLogUtil.logWarn("[TXFileUtil] Failed to copy file, src does not exists: " + pathSrc);
            return false;
        }

        File fileDest = new File(pathDest);

        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(fileSrc);
            os = new FileOutputStream(fileDest);
            byte[] bt = new byte[BUF_SIZE];
            int count;
            while ((count = is.read(bt)) > 0) {
                os.write(bt, 0, count);
            }
            return true;
        } catch (IOException e) {
            TXLogUtil.logWarn("[TXFileUtil] Failed to copy file: " + pathSrc + "  " + pathDest);
            return false;
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
        }
    }

    // create the directory if it doesn't already exist: the parent of path when isLocalPath, else path itself.
    public static boolean ensureParentDirectory(String path, boolean isLocalPath) {
        if (path == null) {
            return false;
        }

        File dir = null;
        if (isLocalPath) {
            dir = getParentFile(path);
        } else {
            dir = new File(path);
        }

        if (dir == null) {
            return false;
        }

        return ensureDirectory(dir);
    }

    public static void deleteFile(File path) {
        boolean result;
        if (path.exists()) {
            result = path.delete();
            if (!result) {
                TXLogUtil.logWarn("[TXFileUtil] Failed to delete file: " + path);
            }
        }
    }

    public static boolean fileExists(String path) {
        if (path == null) {
            return false;
        }

        File f = new File(path);
        return f.exists();
    }

    /**
     * Copies the tree at pathSrc into the directory pathDest, creating it as needed. A plain file
     * at pathDest is deleted first, while an existing directory is kept and merged into.
     */
    public static boolean copyFiles(String pathSrc, String pathDest) {
        if (FileNameUtils.isNullOrEmpty(pathSrc) ||
                FileNameUtils.isNullOrEmpty(pathDest)) {
            TXLogUtil.logWarn("[TXFileUtil] Failed to copy files: " + pathSrc + "  " + pathDest);
            return false;
        }

        File fileSrc = new File(pathSrc);
        if (!fileSrc.exists()) {
            TXLogUtil.logWarn("[TXFileUtil] Failed to copy files, src does not exist: " + pathSrc);
            return false;
        }

        boolean result = false;
        File fileDest = new File(pathDest);
        if (fileDest.exists()) {
            if (!fileDest.isDirectory()) {
                result = fileDest.delete();
                if (!result) {
                    TXLogUtil.logWarn("[TXFileUtil] Failed to copy files[delete]: " + pathSrc);
                    return false;
                }
            }
        }

        // Also reached right after a plain file was deleted above, so the directory is created in
        // that case too.
        if (!fileDest.exists()) {
            result = fileDest.mkdirs();
            if (!result) {
                TXLogUtil.logWarn("[TXFileUtil] Failed to copy files[mkdir]: " + pathSrc);
                return false;
            }
        }

        result = copyDirectory(fileSrc, fileDest);
        // On a failed copy the whole destination tree is removed, including any content that was
        // there before this call.
        if (!result) {
            deleteRecursively(pathDest);
        }
        return result;
    }

    /**
     * Writes data to path through writeFileAtomic after making sure the parent directory exists.
     * It returns false early only when no parent can be worked out, that is for a null path;
     * otherwise the result of the write is returned.
     */
    public static boolean writeBytes(String path, byte[] data) {
        File dir = getParentFile(path);
        if (dir == null) {
            return false;
        }

        // The result is not checked here; if the directory is still missing, createNewFile in
        // writeFileAtomic throws and false is returned.
        ensureDirectory(dir);

        return writeFileAtomic(path, data);
    }

    /**
     * Takes the text before the last separator, so "/data/maps/x.bin" gives "/data/maps". With no
     * separator, or only one at index 0, the whole path is returned as the directory.
     */
    public static File getParentFile(String path) {
        if (path == null) {
            return null;
        }

        File dir;
        int last = path.lastIndexOf(File.separator);
        if (last > 0) {
            dir = path.substring(0, last) != null ? new File(path.substring(0, last)) : null;
        } else {
            dir = new File(path);
        }
        return dir;
    }

    /**
     * Opens name inside the directory path. Null means the file is missing or could not be opened,
     * and the caller owns and must close any returned stream.
     */
    public static InputStream openInputStream(String path, String name) {
        File file = new File(path,name);
        if(!file.exists()){
            TXLogUtil.logTraceWithTag("[TencentMapSDK]", "getFileInputStream path:" + path + "，name:" + name + " not exist");
            return null;
        }
        try {
            return new FileInputStream(file);
        }catch (FileNotFoundException e){
            TXLogUtil.logWarn("[TXFileUtil] Failed to get is: " + path + "  " + name);
        }
        return null;
    }

    /**
     * Writes to path plus ".tmp", then renames it onto path. Any leftover temp is deleted first and
     * the old target only after the write; false is returned if a delete, createNewFile or the
     * rename fails.
     */
    public static boolean writeFileAtomic(String path, byte[] data) {
        String pathTmp = path + ".tmp";
        File fileTmp;
        File file = new File(path);

        fileTmp = new File(pathTmp);
        if (fileTmp.exists()) {
            boolean result = fileTmp.delete();
            if (!result) {
                return false;
            }
        }

        FileOutputStream stream = null;
        try {
            // createNewFile returns false when the temp file exists again, for example if another
            // writer created it after the delete, and the method then gives up.
            boolean result = fileTmp.createNewFile();
            if (result) {
                stream = new FileOutputStream(fileTmp);
                // The new content is fully written to the temp file before the old target is
                // deleted, so a failed write throws into the catch and leaves the target
                // untouched.
                stream.write(data);
                if (file.exists()) {
                    result = file.delete();
                    if (!result) {
                        return false;
                    }
                }
                if (!fileTmp.renameTo(file)) {
                    TXLogUtil.logWarn("[TXFileUtil] Failed to rename to file: " + file);
                    return false;
                }
            } else {
                return false;
            }
        } catch (IOException ex) {
            TXLogUtil.logWarn("[TXFileUtil] Failed to write to file(ex): " + file);
            return false;
        } finally {
            IoUtils.closeQuietly(stream);
        }

        return true;
    }

    /**
     * Returns the last path segment without its last extension. For "/a/b/tile.png", the last
     * separator is at 4 so start is 5, the last dot is at 9, and the result is "tile".
     */
    public static String getFileNameWithoutExtension(String url) {
        if (url == null) {
            return null;
        }

        int start = 0;

        int last = url.lastIndexOf(File.separator);
        if (last > 0) {
            start = last + 1;
        }

        int end = url.lastIndexOf(".");
        // A dot at index 0 also counts as none. If the last dot sits before the last separator,
        // end is below start, so substring throws and null comes back through the catch.
        if (end <= 0) {
            // no '.' in file name
            return null;
        }

        try {
            return url.substring(start, end);
        } catch (StringIndexOutOfBoundsException ex) {
            TXLogUtil.logWarn("[TXFileUtil] Failed to get raw name: " + url);
        }

        return null;
    }
}
