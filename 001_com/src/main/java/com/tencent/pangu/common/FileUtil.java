/*
 * Static file helpers that copy an asset file or a whole asset directory tree to disk, create
 * files and directories with any missing parents, check existence, and read a text file into one
 * string. The String overloads reject null or empty paths and delegate to the File overloads.
 * copyFileFromAssets recurses, using createDirectory and createFile to mirror the asset tree on
 * disk.
 */
package com.tencent.pangu.common;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
    private static String TAG = "FileUtil";

    /**
     * Returns true only when everything was copied, and false for a null manager or an empty path.
     * A non-empty list from AssetManager.list marks a directory, while an empty array leads to the
     * single-file branch. For example, a directory with children x and y copies fromPath/x to
     * toPath/x, then fromPath/y to toPath/y, and stops at the first failure.
     */
    public static boolean copyFileFromAssets(AssetManager assetManager, String fromPath, String toPath) throws IOException {
        boolean copy_result = false;
        if (assetManager == null || TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            String[] assets_file_name_list = assetManager.list(fromPath);

            if (assets_file_name_list.length > 0) {
                // If the target directory cannot be made, nothing is copied and false is returned,
                // since copy_result stays false.
                if (createDirectory(toPath)) {
                    for (String asset_file_name : assets_file_name_list) {
                        copy_result = copyFileFromAssets(assetManager, fromPath + File.separator + asset_file_name, toPath + File.separator + asset_file_name);
                        if (!copy_result) {
                            Log.w(TAG, "The copy of file failed：" + fromPath
                                    + File.separator + asset_file_name
                                    + " to " + toPath + File.separator
                                    + asset_file_name);
                            return false;
                        }
                    }
                }
            } else {
                // A single asset is streamed in 1024-byte chunks. An existing target file is
                // overwritten, because FileOutputStream truncates it.
                if (createFile(toPath)) {
                    inputStream = assetManager.open(fromPath);
                    fileOutputStream = new FileOutputStream(toPath);

                    int read_out_len = 0;
                    byte[] buffer = new byte[1024];
                    while ((read_out_len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, read_out_len);
                    }
                    fileOutputStream.flush();
                    copy_result = true;
                }
            }
        } finally {
            // Streams are closed on both success and failure. An IOException from open, read or
            // write still reaches the caller after this cleanup.
            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

        return copy_result;
    }

    public static boolean createDirectory(File file) {
        if (file == null) {
            return false;
        }

        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    /**
     * An existing file counts as success. Otherwise, missing parent directories are made first,
     * with false returned if that fails, and createNewFile may throw IOException.
     */
    public static boolean createFile(File file) throws IOException {
        if (file == null) {
            return false;
        }

        if (file.exists()) {
            return true;
        } else {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                if (!dir.mkdirs()) {
                    return false;
                }
            }
            return file.createNewFile();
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
     * Lines are joined with no separator, so line breaks are lost: lines ab and cd give abcd. A
     * missing path gives an empty string. An IOException gives whatever was read before it, and
     * the platform default charset is used for decoding.
     */
    public static String readFileContents(String path) {
        StringBuilder sbContent = new StringBuilder();
        if (!FileUtil.isExist(path)) {
            return sbContent.toString();
        }
        File file;
        FileInputStream fis;
        InputStreamReader isr;
        BufferedReader br;
        try {
            file = new File(path);
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                sbContent.append(line);
            }
            br.close();
            isr.close();
            fis.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return sbContent.toString();
    }

    public static boolean isExist(String path) {
        if ((path == null) || ("".equals(path))) {
            return false;
        }
        return new File(path).exists();
    }

    public static boolean createDirectory(String dirPath) {
        if (dirPath == null || "".equals(dirPath)) {
            return false;
        } else {
            File dirFile = new File(dirPath);
            return createDirectory(dirFile);
        }
    }

    public static boolean createFile(String filePath) throws IOException {
        if (filePath == null || "".equals(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            return createFile(file);
        }
    }
}
