/*
 * Static helpers for plain files and APK assets: existence checks, delete and rename, reads into
 * bytes or text, writes and copies, a resumable body write, SHA-256 checks and a free-space test.
 * Reads go through readStream and toString, and copies go through copy, so most failures come back
 * as null, an empty string or false with the cause logged. writeCache alone passes IOException on.
 * Every stream these helpers open is also closed here, except the ones readAssetsForStream and
 * readFileStream return.
 */
package com.tencent.taes.cloudres.tools;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.taes.cloudres.download.DownloadInfo;
import com.tencent.taes.cloudres.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

import okhttp3.ResponseBody;

/**
 * 文件、assets读写工具
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * True for directories as well as files, while isFileExist below accepts regular files only;
     * an empty or null path gives false.
     */
    public static boolean fileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * False for an empty path, a missing file or a failed delete, and a failed delete includes a
     * non-empty directory.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Creates the destination's parent folders first; the result is File.renameTo's, which is
     * false whenever the move cannot be done.
     */
    public static boolean renameFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        return src.renameTo(dest);
    }

    /**
     * Opens the asset only to see that it exists and closes it at once; an open failure means
     * false.
     */
    public static boolean hasAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static String[] listAssetsPath(Application context, String path) {
        try {
            return context.getAssets().list(path);
        } catch (IOException e) {
            LogUtils.e(TAG, "listAssetsPath error: " + path, e);
            return new String[0];
        }
    }

    /**
     * The caller owns the returned stream and must close it; the result is null if the asset
     * cannot be opened.
     */
    public static InputStream readAssetsForStream(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            LogUtils.e(TAG, "readAssetsForStream error: " + path, e);
            return null;
        }
    }

    public static byte[] readAssetsForBytes(Context context, String path) {
        return readStream(readAssetsForStream(context, path));
    }

    /**
     * Defaults to UTF-8; a missing asset yields "" rather than null, because toString maps null
     * bytes to an empty string.
     */
    public static String readAssetsString(Context context, String path) {
        return readAssetsString(context, path, "utf-8");
    }

    public static String readAssetsString(Context context, String path, String charset) {
        return toString(readAssetsForBytes(context, path), charset);
    }

    public static InputStream readFileStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            LogUtils.e(TAG, "readFileStream error: " + path, e);
            return null;
        }
    }

    public static byte[] readFileBytes(String path) {
        return readStream(readFileStream(path));
    }

    public static String readFileString(String path, String charset) {
        return toString(readFileBytes(path), charset);
    }

    /**
     * Replaces any existing content after creating the parent folders; null content writes an
     * empty file.
     */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content == null ? new byte[0] : content.getBytes("utf-8"));
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "writeFile error: " + path, e);
            return false;
        }
    }

    public static boolean copyAssetsFile(Context context, String assetsPath, String destPath) {
        return copy(readAssetsForStream(context, assetsPath), destPath);
    }

    public static boolean copyFile(String srcPath, String destPath) {
        return copy(readFileStream(srcPath), destPath);
    }

    /**
     * 将响应体从info已读长度处续写到文件
     */
    public static void writeCache(ResponseBody responseBody, File file, DownloadInfo info) throws IOException {
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = responseBody.byteStream();
             RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
            raf.seek(info.getReadLength());
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
            }
        }
    }

    /**
     * sha256 为空或文件不存在时校验失败，比较忽略大小写
     */
    public static boolean validateFile(String sha256, File file) {
        // An empty expected hash, a null or missing file, or a failed hash all give false;
        // getSha256 returns "" on failure, which never matches a non-empty expected value, and it
        // closes the stream opened here.
        if (TextUtils.isEmpty(sha256) || file == null || !file.exists()) {
            return false;
        }
        try {
            return sha256.equalsIgnoreCase(getSha256(new FileInputStream(file)));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 计算流的sha256，流会被关闭；失败返回空串
     */
    public static String getSha256(InputStream in) {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = input.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Two lower-case hex digits per byte, so the 32-byte digest gives 64 characters; %02x
            // treats a Byte as unsigned, so -1 becomes "ff" and 10 becomes "0a".
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "getSha256 error", e);
            return "";
        }
    }

    /**
     * Requires strictly more free bytes than length, so exactly length available fails; it always
     * measures external storage.
     */
    public static boolean checkSdCardSpace(long length) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes() > length;
    }

    /**
     * Overwrites destPath and closes both streams; after a mid-copy error it returns false and
     * keeps whatever was already written.
     */
    private static boolean copy(InputStream in, String destPath) {
        if (in == null) {
            return false;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "copy error: " + destPath, e);
            return false;
        }
    }

    /**
     * Loads the whole stream into memory and closes it; null input or a read error gives null.
     */
    private static byte[] readStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.e(TAG, "readStream error", e);
            return null;
        }
    }

    /**
     * Null bytes, or a charset name Java does not know (UnsupportedEncodingException is an
     * IOException), give an empty string.
     */
    private static String toString(byte[] bytes, String charset) {
        if (bytes == null) {
            return "";
        }
        try {
            return new String(bytes, charset);
        } catch (IOException e) {
            return "";
        }
    }
}
