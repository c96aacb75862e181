/*
 * Path-string helpers and blocking file read, write and delete operations built on java.io, with
 * I/O failures logged through LogUtil under one tag and reported as false or swallowed rather than
 * thrown. Reads flow from readFileFromPath through readFile2 into readStream, which copies bytes
 * into a caller-supplied ByteArrayOutputStream. writeFile creates the directory, replaces any
 * existing file and writes the bytes in one call. The default root is the app's internal files
 * directory from ContextHolder2, falling back to the system data directory.
 */
package com.tencent.selritra.vnutil.tool;

import android.os.Environment;
import android.text.TextUtils;

import app.units.ContextHolder2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil2 {
    /**
     * Joins with exactly one separator, accepting either slash on either side: "a/" + "/b" gives
     * "a/b", "a/" + "b" gives "a/b", and "a" + "b" gives "a" plus File.separatorChar plus "b". An
     * empty side returns the other argument unchanged.
     */
    public static String joinPath(String url, String endpart) {
        if (TextUtils.isEmpty(url)) {
            return endpart;
        }
        if (TextUtils.isEmpty(endpart)) {
            return url;
        }
        if ((url.endsWith("/") || url.endsWith("\\")) && (endpart.startsWith("/") || endpart.startsWith("\\"))) {
            return url + endpart.substring(1);
        } else if (url.endsWith("/") || url.endsWith("\\") || endpart.startsWith("/") || endpart.startsWith("\\")) {
            return url + endpart;
        } else {
            return url + File.separatorChar + endpart;
        }
    }

    /**
     * Deletes depth-first: children are removed by recursion before their directory, so the
     * directory is empty when its own delete runs. Delete results are ignored, and an exception is
     * logged and ends the walk at that level.
     */
    public static void deleteAllFolders(String directory) {
        File fileObject = new File(directory);
        boolean existed = fileObject.exists();
        LogUtil.info("VLFileUtil", "FileUtil:deleteAllFolders: directory = " + directory + "; existed=" + existed);
        if (!existed) {
            return;
        }
        try {
            if (fileObject.isFile()) {
                fileObject.delete();
                return;
            }

            if (fileObject.isDirectory()) {
                File[] files = fileObject.listFiles();
                // A null listing (unreadable directory) is treated like an empty one, so only the
                // directory itself is tried.
                if (files == null || files.length == 0) {
                    fileObject.delete();
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteAllFolders(files[i].getAbsolutePath());
                }
                fileObject.delete();
            }
        } catch (Exception e) {
            LogUtil.errorWithException("VLFileUtil", "deleteAllFolders", e);
        }
    }

    /**
     * Returns false for a missing path or a directory, without touching either.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Only '/' marks the last segment, and the extension is taken after the last dot: "x.tar.gz"
     * gives "gz", while "a.b/c" gives "" because the dot is in a parent segment.
     */
    public static String getFileExtension(String fileName) {
        String name = fileName.substring(fileName.lastIndexOf("/") + 1);
        if (name.contains(".")) {
            return name.substring(name.lastIndexOf(".") + 1);
        } else {
            return "";
        }
    }

    /**
     * Uses File.separator; with none the whole path is returned, and a trailing separator yields
     * "".
     */
    public static String getFileName(String path) {
        String fileName = path;
        int separatorIndex = path.lastIndexOf(File.separator);
        if (separatorIndex != -1) {
            fileName = path.substring(separatorIndex + 1);
        }

        return fileName;
    }

    public static String getDefaultRootPath() {
        return getInternalFileRootPath();
    }


    /**
     * Cuts at the first dot, unlike getFileExtension which uses the last: "x.tar.gz" gives "x",
     * ".hidden" gives "". Directory parts are not stripped.
     */
    public static String getBaseName(String fileName) {
        int extPos = fileName.indexOf('.');
        return extPos < 0 ? fileName : fileName.substring(0, extPos);
    }

    /**
     * The normal result ends with a separator, while the Environment fallback does not, so
     * joinPath handles both forms.
     */
    public static String getInternalFileRootPath() {
        try {
            return ContextHolder2.getContext().getFilesDir().
                    getAbsolutePath() + File.separator;
        } catch (Exception e) {
            LogUtil.errorWithException("VLFileUtil", "getInternalFileRootPath", e);
        }
        return Environment.getDataDirectory().getPath();
    }

    /**
     * Returns "" when there is no separator; "/a" also gives "".
     */
    public static String getParentPath(String filePath) {
        String parent = "";
        int separatorIndex = filePath.lastIndexOf(File.separator);
        if (separatorIndex != -1) {
            parent = filePath.substring(0, separatorIndex);
        }

        return parent;
    }

    public static boolean isNinePatchUrl(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }

        return imagePath.startsWith("file://") && imagePath.endsWith(".9.png");
    }


    /**
     * Appends to outputStream without resetting it, so a failure can leave partial bytes in it.
     * Returns false for a null stream, a missing file or a read error; the input stream is always
     * closed here.
     */
    public static boolean readFile2(File file, ByteArrayOutputStream outputStream) {
        if (outputStream == null) {
            return false;
        }
        if (!file.exists()) {
            LogUtil.warn("VLFileUtil", "readFile() File not exist: " + file);
            return false;
        }
        FileInputStream fileInputStream = null;
        boolean bSucc = false;
        try {
            fileInputStream = new FileInputStream(file);
            bSucc = readStream(fileInputStream, outputStream);
        } catch (Exception e) {
            LogUtil.errorWithException("VLFileUtil", "readFile error", e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    //noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }
            }
        }
        return bSucc;
    }

    public static boolean readFileFromPath(String path, ByteArrayOutputStream outputStream) {
        File file = new File(path);
        return readFile2(file, outputStream);
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. The input stream is left open, so the
     * caller closes it.
     */
    public static boolean readStream(InputStream inputStream, ByteArrayOutputStream outputStream) {
        if (outputStream == null || inputStream == null) return false;
        try {
            byte[] temp = new byte[8192];
            int offset;
            while ((offset = inputStream.read(temp)) >= 0) {
                outputStream.write(temp, 0, offset);
            }
            return true;
        } catch (Exception e) {
            LogUtil.errorWithException("VLFileUtil", "readInputStream error", e);
        }
        return false;
    }

    /**
     * fileName is used as the whole target path and is not joined to dirPath, so it has to point
     * into that directory itself. Results of mkdirs and createNewFile are ignored; success is
     * reported only after all bytes were written.
     */
    public static boolean writeFile(String dirPath, byte[] data, String fileName) {
        if (data == null) return false;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(fileName);
        if (file.exists()) FileUtil2.deleteFile(fileName);
        boolean succ = false;
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(data);
            succ = true;
        } catch (IOException e) {
            LogUtil.errorWithException("VLFileUtil", "writeData2File", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    //noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }
            }
        }
        return succ;
    }

}
