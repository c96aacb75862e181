package com.tencent.navicommon.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for file, asset and directory work; most return false or null on bad input
 * instead of throwing.
 */
public class FileUtil {
    private static String TAG = "FileUtil";

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * byte[] 转16进制字符串
     * @param bytes 字节码
     */
    private static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        if (len <= 0) return "";
        // Each byte becomes two lowercase hex characters, so a 16-byte MD5 gives a 32-character
        // string.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // Masking after the shift drops sign extension, e.g. (byte) 0xA5 >> 4 is -6, and &
            // 0x0f gives 10, which is 'a'.
            ret[j++] = HEX_DIGITS[bytes[i] >> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    // 多线程访问AssetManager时使用的锁
    private static final Object ASSET_MANAGER_LOCK = new Object();

    /**
     * 从assets拷贝文件或目录
     *
     * @param sourceFilePath 需要拷贝的文件路径，为assets下的相对路径
     * @param targetFilePath 拷贝到达的路径，以目标文件命名，格式路径+文件名， 如data/data/包名/databases/sourceFile。
     */
    public static boolean copyFileFromAssets(AssetManager assetManager, String sourceFilePath,
                                             String targetFilePath) throws IOException {
        boolean copyResult = false;
        int len = -1;

        // Null or empty arguments return false without touching the file system.
        if (assetManager == null || TextUtils.isEmpty(sourceFilePath) ||
                TextUtils.isEmpty(targetFilePath)) {
            return copyResult;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            String[] fileNames;
            // The listing goes through the same lock as open(), so concurrent callers never use
            // the AssetManager at once.
            synchronized (ASSET_MANAGER_LOCK) {
                fileNames = assetManager.list(sourceFilePath);
            }
            // A non-empty listing is taken as a directory and copied recursively; an empty listing
            // is taken as a single file.
            if (fileNames.length > 0) {
                // directory
                if (createDirectory(targetFilePath)) {
                    for (String fileName : fileNames) {
                        // Stops at the first child that fails, so children copied before it remain
                        // on disk.
                        copyResult =
                                copyFileFromAssets(assetManager, sourceFilePath + File.separator + fileName,
                                        targetFilePath + File.separator + fileName);

                        if (!copyResult) {
                            Log.w(TAG, "The copy of file failed：" + sourceFilePath + File.separator + fileName
                                    + " to " + targetFilePath + File.separator + fileName);
                            return false;
                        }
                    }
                }
            } else {
                // file
                if (createFile(targetFilePath)) {
                    // 加锁AssetManager，防止多线程崩溃
                    synchronized (ASSET_MANAGER_LOCK) {
                        is = assetManager.open(sourceFilePath);
                    }
                    // Opening the stream truncates any existing target file, so it is overwritten.
                    fos = new FileOutputStream(targetFilePath);
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    copyResult = true;
                }
            }
        } finally {
            // Streams are closed even when the copy throws; the IOException still reaches the
            // caller.
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return copyResult;
    }

    public static boolean createFile(String path) throws IOException {
        if (path != null && !"".equals(path)) {
            File file = new File(path);
            return createFile(file);
        } else {
            return false;
        }
    }

    /**
     * Creates missing parent directories first; an existing file counts as success and is left
     * unchanged.
     */
    public static boolean createFile(File file) throws IOException {
        if (file != null) {
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    if (!parentFile.mkdirs()) {
                        return false;
                    }
                }
                return file.createNewFile();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static boolean createDirectory(String path) {
        if (path != null && !"".equals(path)) {
            File file = new File(path);
            return createDirectory(file);
        } else {
            return false;
        }
    }

    /**
     * Returns true if the path already exists, even when it is a regular file.
     */
    public static boolean createDirectory(File file) {
        if (file == null) {
            return false;
        } else {
            if (file.exists()) {
                return true;
            } else {
                return file.mkdirs();
            }
        }
    }

    public static void delFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            TLog.d(TAG, "delFile filePath = " + filePath);
            File file = new File(filePath);
            delFile(file);
        }
    }

    /**
     * Only regular files are deleted; the result of delete() is ignored.
     */
    public static void delFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        } else {
            TLog.e(TAG, "delFile file is null or not exist");
        }
    }

    public static boolean isExist(String fileName) {
        if (fileName != null && !"".equals(fileName)) {
            File file = new File(fileName);
            return file.exists();
        } else {
            return false;
        }
    }

    public static boolean isExist(File file) {
        if (file == null) {
            return false;
        } else {
            return file.exists();
        }
    }

    /**
     * dir must not be null. listFiles() returns null for a non-directory, which yields false. Only
     * direct children are matched, by exact name.
     */
    public static boolean isExist(File dir, String fileName) {
        File[] list = dir.listFiles();
        if (list != null) {
            for (File file : list) {
                if (fileName.equals(file.getName())) {
                    TLog.d(TAG, "foud file");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Children are removed before the directory itself, because delete() fails on a non-empty
     * directory.
     */
    public static void delDirectory(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            TLog.d(TAG, "delDirectory filePath = " + file.getAbsolutePath());
            File[] list = file.listFiles();
            if (list != null) {
                for (File child : list) {
                    if (child.isDirectory()) {
                        delDirectory(child);
                    } else {
                        child.delete();
                    }
                }
            }
            file.delete();
        } else {
            TLog.e(TAG, "delDirectory file is null or not exist");
        }
    }

    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 对目录下文件进行拷贝
     *
     * @param sourceDir 源目录
     * @param targetDir 目标目录
     */
    public static void copyFilesInDirectory(File sourceDir, File targetDir) {
        TLog.d(TAG, "copyDirectory sourceDir:" + sourceDir + " targetDir:" + targetDir);
        if (!sourceDir.isDirectory()) {
            TLog.e(TAG, "Source is not a directory: " + sourceDir);
            return;
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        File[] files = sourceDir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    // java.nio.file.Files only exists from API 26, so older devices copy through
                    // streams.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        TLog.d(TAG, "低版本");
                        try (InputStream inputStream = new FileInputStream(file);
                             OutputStream outputStream =
                                     new FileOutputStream(new File(targetDir, file.getName()))) {
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, length);
                            }
                        }
                    } else {
                        // Existing target files are replaced.
                        Files.copy(
                                file.toPath(),
                                new File(targetDir, file.getName()).toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    }

                    TLog.d(TAG, "Copied file: " + file.getName());
                } catch (IOException e) {
                    TLog.e(TAG, "Failed to copy file: " + file.getName() + " - " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 移动目录下的所有文件，会将源目录文件删除
     * @param sourceDir 源目录
     * @param targetDir 目标目录
     */
    public static void moveFilesInDirectory(File sourceDir, File targetDir) {
        TLog.d(TAG, "copyDirectory sourceDir:" + sourceDir + " targetDir:" + targetDir);
        if (!sourceDir.isDirectory()) {
            TLog.e(TAG, "Source is not a directory: " + sourceDir);
            return;
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        File[] files = sourceDir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    // Same API 26 split as copyFilesInDirectory; the stream path deletes each
                    // source file only after its copy has finished.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        TLog.d(TAG, "低版本");
                        try (InputStream inputStream = new FileInputStream(file);
                             OutputStream outputStream =
                                     new FileOutputStream(new File(targetDir, file.getName()))) {
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, length);
                            }
                        }
                        // 拷贝完成后删除源文件
                        file.delete();
                    } else {
                        Files.move(
                                file.toPath(),
                                new File(targetDir, file.getName()).toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    }

                    TLog.d(TAG, "Moved file: " + file.getName());
                } catch (IOException e) {
                    TLog.e(TAG, "Failed to move file: " + file.getName() + " - " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        // Succeeds only if the source directory is empty, i.e. every entry was moved.
        sourceDir.delete();
    }

    /**
     * The result always ends with a separator, so getCacheFilePath appends the file name directly.
     */
    public static String getTrackUrlCacheDir() {
        return AppUtils.getExternalPathFile(BaseApplication.getContext()) + File.separator
                + TRACK_URL_CACHE_DIR_PATH;
    }

    private static final String TRACK_URL_CACHE_DIR_PATH = "/cache/record/";

    public static File getCacheFilePath(String url) {
        String[] arr = url.split("/");
        if (arr.length > 0) {
            return new File(getTrackUrlCacheDir() + arr[arr.length - 1]);
        }
        return null;
    }

    /**
     * 返回应用外部文件目录，不可用时返回缓存目录
     *
     * @return 目录路径，context为空或出现异常时返回null
     */
    public static String getExternalPathFile(Context context) {
        if (context == null) {
            return null;
        }
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            // Falls back to internal cache storage when external storage is unavailable.
            return externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getCacheDir().getAbsolutePath();
        } catch (Exception ex) {
            TLog.e("FileUtils", "getExternalPath with exception : " + ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * 获取文件的MD5
     *
     * @param file 文件
     * @return 字节码，文件读取失败返回null
     */
    public static byte[] getFileMD5(File file) {
        if (file == null) {
            return null;
        }
        DigestInputStream dis = null;
        FileInputStream fis = null;

        try {
            MessageDigest md;
            fis = new FileInputStream(file);
            md = MessageDigest.getInstance("MD5");
            dis = new DigestInputStream(fis, md);
            byte[] buffer = new byte[1024 * 256];
            while (dis.read(buffer) > 0) ;
            md = dis.getMessageDigest();
            return md.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (dis != null) {
                    // Closing the DigestInputStream also closes fis, so the second close is a
                    // no-op.
                    dis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件的MD5字符
     *
     * @param file 文件
     * @return String字符表示返回MD5值，文件读取失败返回空串
     */
    public static String getFileMD5ToString(File file) {
        // A null digest, from a null file or a read failure, maps to "".
        return bytes2HexString(getFileMD5(file));
    }

    /**
     * 获取包含指定字段的最后一行
     * @param filePath 文件路径
     * @param searchString 查询的子字符串
     * @return 返回包含子字符串的最后一行，默认返回空串
     */
    public static String getLastLineContainTag(String filePath, String searchString) {
        // Returns "" for an empty search string, a missing file, no match, or a read error.
        String lastLine = "";
        // 检查searchString是否为空
        if (TextUtils.isEmpty(searchString)) {
            return lastLine;
        }
        // 创建文件对象
        File file = new File(filePath);
        // 检查文件是否存在
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                // 打开文件
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
                String currentLine;
                // 逐行读取文件内容
                while ((currentLine = bufferedReader.readLine()) != null) {
                    // 检查当前行是否包含指定字符串
                    if (currentLine.contains(searchString)) {
                        lastLine = currentLine;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return lastLine;
    }

    /**
     * 获取文件的最后一行
     * @param filePath 文件路径
     * @return 返回文件的最后一行，读取失败返回null
     */
    public static String readLastLine(String filePath) {
        File file = new File(filePath);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // Scans backwards one byte at a time. An empty file gives pos -1, seek(-1) throws, and
            // the method returns null.
            long pos = file.length() - 1;
            raf.seek(pos);
            char c;
            long start = 0;
            for (long i = pos; i >= 0; i--) {
                raf.seek(i);
                c = (char) raf.read();
                // A newline in the very last byte is kept, so "a\nb\n" returns "b\n".
                if (c == '\n' && i != pos) {
                    start = i + 1;
                    break;
                }
            }
            byte[] bytes = new byte[(int) (pos + 1 - start)];
            raf.seek(start);
            raf.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
